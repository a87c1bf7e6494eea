/*
 * Keeps three Raleway typefaces from the app's assets in static fields and applies them to views.
 * loadFonts fills all three at once and unloadFonts clears them. Each setter loads only its own
 * face, lazily, from the first view's context, so the setters work even if loadFonts never ran.
 * Two further helpers apply a given typeface either to a whole view tree or to a container's
 * direct children.
 */
package com.zenvanix.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

public class FontLoader {

    /**
     * Shared by every caller for the life of the process, until unloadFonts sets them back to
     * null.
     */
    private static Typeface	ralewayBold;
    private static Typeface	ralewayLight;
    private static Typeface	ralewayMedium;
    
    /**
     * Call this method initially to load fonts
     */
    public static void loadFonts(Context context) {
        // Paths are relative to the assets folder; Typeface.createFromAsset throws if a file is
        // missing there.
        ralewayBold = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Bold.ttf");
        ralewayLight = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Light.ttf");
        ralewayMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Medium.ttf");
    }

    /**
     * After this, the next call to any setter reloads its face from assets.
     */
    public static void unloadFonts() {
        ralewayBold = null;
        ralewayLight = null;
        ralewayMedium = null;
    }

   /**
    * When the bold face is not cached yet, view[0] supplies the context, so the call needs at
    * least one view.
    */
   public static void setRalewayBoldTypeface(View... view) {
    	if(view != null) {
    		if(ralewayBold == null) {

                ralewayBold = Typeface.createFromAsset(view[0].getContext().getAssets(), "fonts/Raleway-Bold.ttf");
    		}
    		for(int i = 0; i < view.length; i++) {
    			if(view[i] instanceof TextView) {
    				((TextView)view[i]).setTypeface(ralewayBold);
    			} else if(view[i] instanceof EditText) {
    				((EditText)view[i]).setTypeface(ralewayBold);
    			} else if(view[i] instanceof RadioButton) {
    				((RadioButton)view[i]).setTypeface(ralewayBold);
    			} else if(view[i] instanceof CheckBox) {
    				((CheckBox)view[i]).setTypeface(ralewayBold);
    			} else if(view[i] instanceof AutoCompleteTextView) {
    	        ((AutoCompleteTextView)view[i]).setTypeface(ralewayBold);
    	    } else if(view[i] instanceof Button) {
    	        ((Button)view[i]).setTypeface(ralewayBold);
    	    }
    		}
    	}
    }
    
	/**
	 * Same flow as the bold setter, with the Light asset and cache field.
	 */
	public static void setRalewayLightTypeface(View... view) {
		if(view != null)
	    {
	        if(ralewayLight == null) {

                ralewayLight = Typeface.createFromAsset(view[0].getContext().getAssets(), "fonts/Raleway-Light.ttf");
	        }
	        for(int i = 0; i < view.length; i++) {
	            if(view[i] instanceof TextView) {
	                ((TextView)view[i]).setTypeface(ralewayLight);
	            } else if(view[i] instanceof EditText) {
	                ((EditText)view[i]).setTypeface(ralewayLight);
	            } else if(view[i] instanceof RadioButton) {
	                ((RadioButton)view[i]).setTypeface(ralewayLight);
	            } else if(view[i] instanceof CheckBox) {
	                ((CheckBox)view[i]).setTypeface(ralewayLight);
	            } else if(view[i] instanceof AutoCompleteTextView) {
	                ((AutoCompleteTextView)view[i]).setTypeface(ralewayLight);
	            } else if(view[i] instanceof Button) {
	                ((Button)view[i]).setTypeface(ralewayLight);
	            }
	        }
	    }
	}
	
	/**
	 * Applies the Medium face and caches it in ralewayMedium; it needs at least one view when
	 * nothing is cached yet.
	 */
	public static void setRalewayRegularTypeface(View... view) {
	    if(view != null)
	    {
	        if(ralewayMedium == null) {
                ralewayMedium = Typeface.createFromAsset(view[0].getContext().getAssets(), "fonts/Raleway-Medium.ttf");
	        }
	        for(int i = 0; i < view.length; i++) {
	            if(view[i] instanceof TextView) {
	                ((TextView)view[i]).setTypeface(ralewayMedium);
	            } else if(view[i] instanceof EditText) {
	                ((EditText)view[i]).setTypeface(ralewayMedium);
	            } else if(view[i] instanceof RadioButton) {
	                ((RadioButton)view[i]).setTypeface(ralewayMedium);
	            } else if(view[i] instanceof CheckBox) {
	                ((CheckBox)view[i]).setTypeface(ralewayMedium);
	            } else if(view[i] instanceof AutoCompleteTextView) {
	                ((AutoCompleteTextView)view[i]).setTypeface(ralewayMedium);
	            } else if(view[i] instanceof Button) {
	                ((Button)view[i]).setTypeface(ralewayMedium);
	            } else if(view[i] instanceof CheckedTextView) {
	                ((Button)view[i]).setTypeface(ralewayMedium);
	            }
	        }
	    }
	}


    /**
     * Walks the tree depth first and sets tf on every TextView leaf. Each recursive call has its
     * own try, so an exception on one child is swallowed there and the walk goes on with its
     * siblings.
     */
    public static void SetFontToWholeView(Context context,View v, Typeface tf) {

        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    SetFontToWholeView(context,child, tf);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(tf);
            } else if (v instanceof EditText ) {
                ((EditText) v).setTypeface(tf);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Does nothing when either argument is null; otherwise it loops only over direct children of
     * mContainer.
     */
    public static final void setAppFont(ViewGroup mContainer, Typeface mFont) {
        if (mContainer == null || mFont == null) return;

        final int mCount = mContainer.getChildCount();

        // Loop through all of the children.
        for (int i = 0; i < mCount; ++i) {
            final View mChild = mContainer.getChildAt(i);
            if (mChild instanceof TextView) {
                // Set the font if it is a TextView.

                 ((TextView) mChild).setTypeface(mFont);
            } else if (mChild instanceof ViewGroup) {
            }
        }
    }
}
