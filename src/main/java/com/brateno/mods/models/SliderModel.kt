/*
 * SliderModel wraps one image string so it can pass through a Parcel. writeToParcel and CREATOR
 * write and read that single string in matching order.
 */
package com.brateno.mods.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SliderModel(
    val image: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SliderModel> {
        override fun createFromParcel(parcel: Parcel): SliderModel {
            // The !! fails only if a null was written, which writeToParcel never does because
            // image is a non-null String.
            return SliderModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SliderModel?> {
            return arrayOfNulls(size)
        }
    }
}
