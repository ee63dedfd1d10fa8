/*
 * Builds a LevelDialog from the R.layout.ffalert layout, filling in a title, a message and icon or
 * a replacement content view, and up to three buttons from its fields. create inflates the layout,
 * picks the theme and applies sizes and colours. It then shows or hides each button according to
 * its text and wires PositiveClickListener, NeutralClickListener or NegativeClickListener, which
 * call this builder's listener fields at click time. The dialog is returned without being shown.
 */
package com.lanverel.tetris.view.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanverel.tetris.R;

public final class LevelDialogBuilder {
    /**
     * -1 means no style was chosen; create substitutes R.style.LevelDialog when buttons are shown.
     */
    private int theme;
    private Context context;
   	private boolean cancelable;
    private boolean showButtons;
    private int iconId;  
    private String positiveText;  
    private String negativeText;  
    private String neutralText;
    private String title;  
    private String message;
    private View customView;  
    private int minWidth;
    private int minHeight;
    /**
     * Colour resource ids, where 0 means none was set.
     */
    private int titleColor = 0;
    private int messageColor = 0;   
    /**
     * Package-private so the button click listeners can call them.
     */
    DialogInterface.OnClickListener positiveListener;  
    DialogInterface.OnClickListener negativeListener;  
    DialogInterface.OnClickListener neutralListener;
    public LevelDialogBuilder(Context context) {
        this.theme = -1;
        this.cancelable = true;
        this.showButtons = true;
        this.context = context;
    }
    /**
     * Chainable, and because theme is no longer -1, create keeps this style.
     */
    public final LevelDialogBuilder setAlertTheme() {
        this.theme = R.style.LevelAlert;
        return this;
    }    
    
    /**
     * The context must be an Activity, since the layout is inflated against its R.id.layout_root
     * view.
     */
    public final LevelDialog create() {
        final Resources resources = this.context.getResources();
        final LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        final View view = inflater.inflate(R.layout.ffalert, (ViewGroup)((Activity)context).findViewById(R.id.layout_root));     

        if ((this.theme == -1) && (this.showButtons)) {
            this.theme = R.style.LevelDialog;
        }
        
        LevelDialog dialog = new LevelDialog(this.context, this.theme);
        
        // Minimum sizes apply only when positive; the default 0 leaves the layout's own size.
        if (this.minWidth > 0) {
            view.setMinimumWidth(this.minWidth);
        }
        if (this.minHeight > 0) {
            view.setMinimumHeight(this.minHeight);
        }

        final TextView titleView = (TextView)view.findViewById(R.id.alertTitle);
        titleView.setText(this.title);
        if (this.titleColor != 0) {
            titleView.setTextColor(resources.getColorStateList(this.titleColor));
        }
        
        // A custom view replaces everything in R.id.content at full width and wrapped height. In
        // this case the message and icon are not set.
        if (this.customView != null) {   
        	((LinearLayout) view.findViewById(R.id.content)).removeAllViews();
        	((LinearLayout) view.findViewById(R.id.content)).addView(this.customView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // The view is added here and set again by setContentView before returning.
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (this.message != null) {
                final TextView messageView = (TextView)view.findViewById(R.id.alertMessage);
                messageView.setText(this.message);
                // An unset message colour falls back to R.color.black, and that value is stored
                // back into the field.
                this.messageColor = this.messageColor == 0 ? R.color.black : this.messageColor;
                messageView.setTextColor(resources.getColorStateList(this.messageColor));
            }
          
            final ImageView iconView = (ImageView)view.findViewById(R.id.iconImage);
            iconView.setImageResource(this.iconId); 
            
        }
        // Hiding the container removes all three buttons at once.
        if (!this.showButtons) {   //如果按钮不显示
            final LinearLayout buttonContainer = (LinearLayout)view.findViewById(R.id.buttonContainer);
            buttonContainer.setVisibility(View.GONE);
        } else {  
            final Button positiveButton = (Button)view.findViewById(R.id.positiveButton);
            final Button neutralButton = (Button)view.findViewById(R.id.neutralButton);
            
            final Button negativeButton = (Button)view.findViewById(R.id.negativeButton);
           // Each button appears only with non-empty text, and it gets a click handler only if its
           // listener is set as well. For example, positiveText OK with no positiveListener shows
           // a button that nothing responds to.
           if ((this.positiveText != null) && (!this.positiveText.equals(""))) {
                positiveButton.setText(this.positiveText);
                if (this.positiveListener != null) {
                    positiveButton.setOnClickListener(new PositiveClickListener(this, dialog));
                }
            } else {
                positiveButton.setVisibility(View.GONE);
            }   
           
           if ((this.neutralText != null) && (!this.neutralText.equals(""))) {
        	   neutralButton.setText(this.neutralText);
              if (this.neutralListener != null) {
                  neutralButton.setOnClickListener(new NeutralClickListener(this, dialog));
              }
          } else {
        	  neutralButton.setVisibility(View.GONE);
          }   
           
          if ((this.negativeText != null) && (!this.negativeText.equals(""))) {
                negativeButton.setText(this.negativeText);
                if (this.negativeListener != null) {
                    negativeButton.setOnClickListener(new NegativeClickListener(this, dialog));
                }
            } else {
                negativeButton.setVisibility(View.GONE);
            }         
           
        }
        dialog.setContentView(view);
        return dialog;
    }
}
