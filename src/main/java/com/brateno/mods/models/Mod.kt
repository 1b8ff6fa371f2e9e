/*
 * Mod holds one mod's default and Russian title and description, its file name and a list of
 * images, and it implements Parcelable by hand. writeToParcel writes three strings, the image
 * count, each image's own data, and then the two titles. CREATOR.createFromParcel reads them back
 * in exactly that order, so the two methods must be changed together. Image parcels its single
 * string the same way.
 */
package com.brateno.mods.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import h.c.a.a.p

@Keep
data class Mod(
    val desc_def: String = "",
    val desc_ru: String = "",
    val file: String = "",
    val images: List<Image> = listOf(),

    val title_def: String = "",
    val title_ru: String = ""
): Parcelable, p {

    /**
     * The order of the writes is the parcel format that createFromParcel expects, so reordering a
     * field here without reordering it there would read values into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc_def)
        parcel.writeString(desc_ru)
        parcel.writeString(file)
        // image count followed by each image's own parcel data
        parcel.writeInt(images.size)
        for (image in images) {
            // Each image is written inline with no type marker, which is why the reader calls
            // Image.CREATOR directly instead of reading a generic Parcelable.
            image.writeToParcel(parcel, 0)
        }
        parcel.writeString(title_def)
        parcel.writeString(title_ru)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Keep
    data class Image(
        val image: String = ""
    ): Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(image)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                // image is a non-null String, so writeToParcel never writes null, and the !! only
                // fails on a parcel that some other writer built.
                return Image(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Mod> {
        override fun createFromParcel(parcel: Parcel): Mod {
            val desc_def = parcel.readString()!!
            val desc_ru = parcel.readString()!!
            val file = parcel.readString()!!
            // The count says how many Image entries come before the titles. For example, a count
            // of 2 reads two image strings and then title_def, and a count of 0 skips straight to
            // the titles.
            var count = parcel.readInt()
            val images = ArrayList<Image>(count)
            while (count != 0) {
                images.add(Image.CREATOR.createFromParcel(parcel))
                count--
            }
            val title_def = parcel.readString()!!
            val title_ru = parcel.readString()!!
            // The arguments follow the constructor's parameter order, which differs from the read
            // order only in where images falls.
            return Mod(desc_def, desc_ru, file, images, title_def, title_ru)
        }

        override fun newArray(size: Int): Array<Mod?> {
            return arrayOfNulls(size)
        }
    }

}
