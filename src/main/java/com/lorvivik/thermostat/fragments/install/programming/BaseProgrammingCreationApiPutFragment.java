/*
 * Base for API get/put fragments that share one ProgrammingParams object between steps. After the
 * parent's view setup it restores that object from the "programming" argument, so subclasses can
 * read and update it.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import android.os.Bundle;
import android.view.View;

import com.lorvivik.thermostat.fragments.BaseApiGetPutFragment;

import org.parceler.Parcels;

public abstract class BaseProgrammingCreationApiPutFragment extends BaseApiGetPutFragment<Object> {
	
	/*============================================================================== 
	 * Fields
	 *==============================================================================*/

	protected ProgrammingFragment.ProgrammingParams programmingParams;

    /*==============================================================================
    * Overrided methods
    *==============================================================================*/

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	Bundle arguments = getArguments();
        if (arguments != null) {
        	// Stays null when the fragment has no arguments, so subclasses must check it before
        	// use.
        	this.programmingParams = Parcels.unwrap(arguments.getParcelable("programming"));
        }
    }
}
