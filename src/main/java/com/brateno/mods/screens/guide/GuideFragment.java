/*
 * Shows the guide screen by inflating the screen_guide layout as this fragment's view, without
 * attaching it to the container, and keeps no other state.
 */
package com.brateno.mods.screens.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brateno.mods.R;

import kotlin.jvm.internal.Intrinsics;

public final class GuideFragment extends Fragment
{
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A null inflater fails the Kotlin parameter check here with an exception before inflate
        // is reached.
        if (inflater == null)
        {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        }
        return inflater.inflate(R.layout.screen_guide, container, false);
    }
}
