/*
 * Gives the new-amenity screens a shared frame. setContentView puts the base amenity layout in
 * place, inflates the caller's layout into its content container, sets the toolbar title and clips
 * the next button. setSubTitleText and setEmailText look up views by id, so subclasses call them
 * only after setContentView.
 */
package com.melrerex.residentapp.Activity.Amenity.Base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;

public class BaseNewAmenity extends BaseToolbarActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }
    public void setSubTitleText(String subTitle)
    {
        TextView txtSubTitle = findViewById(R.id.txtSubTitle);
        txtSubTitle.setText(subTitle);
    }
    public void setEmailText(String subTitle)
    {
        TextView txtEmail = findViewById(R.id.txtEmail);
        txtEmail.setText(subTitle);
    }
    @Override
    public void setContentView(int layoutResID)
    {
        // The requested layout id is not set here. The base layout is set first, and the next line
        // inflates the requested one into its newAmenityContent container, which does not exist
        // until this call.
        super.setContentView(R.layout.a_base_amenity);
        getLayoutInflater().inflate(layoutResID, findViewById(R.id.newAmenityContent));


        setToolbarTitle(getString(R.string.new_amenity_title));
        View btnNext = findViewById(R.id.btnNext);
        btnNext.setClipToOutline(true);

    }
}
