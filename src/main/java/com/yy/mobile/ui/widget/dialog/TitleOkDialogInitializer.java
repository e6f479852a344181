/*
 * Fills a dialog with a title, a message and one OK button, all fixed at construction. init sets
 * the cancel flags and shows the dialog, then replaces the window content with the layout from
 * getLayoutResId. It then applies alignment, text, link handling and OK-button sizing, and finally
 * wires the click to the OkListener.
 */
package com.yy.mobile.ui.widget.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.yy.mobile.ui.utils.dialog.DialogLayout;
import com.yy.mobile.ui.utils.dialog.OkListener;
import com.garvato.baseapi.R;

public class TitleOkDialogInitializer implements DialogLayout{


    private final CharSequence title;
    private boolean titleCentered;
    private boolean contentCentered;
    private final CharSequence content;
    private boolean contentLinkEnabled;
    private final CharSequence okText;

    private boolean cancelableOnTouchOutside;
    private boolean cancelable;
    private final OkListener okListener;

    public TitleOkDialogInitializer( CharSequence title ,boolean titleCentered ,boolean contentCentered ,CharSequence content ,boolean contentLinkEnabled
            ,CharSequence okText ,boolean cancelableOnTouchOutside ,boolean cancelable ,OkListener okListener ){
        this.title = title;
        this.titleCentered = titleCentered;
        this.contentCentered =contentCentered;
        this.content=content;
        this.contentLinkEnabled = contentLinkEnabled;
        this.okText=okText;
        this.cancelableOnTouchOutside =cancelableOnTouchOutside;
        this.cancelable=cancelable;
        this.okListener =okListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_title_ok_dialog;
    }

    @Override
    public void init( final Dialog dialog ) {
        dialog.setCancelable(this.cancelable );
        dialog.setCanceledOnTouchOutside(this.cancelableOnTouchOutside);
        // show runs before setContentView, so every view lookup below goes through the window of a
        // dialog that is already showing.
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView( getLayoutResId() );
        //message
        TextView title =(TextView)window.findViewById(R.id.message);
        if( titleCentered){
            title.setGravity( Gravity.CENTER);
        }else{
            title.setGravity( Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }

        // A null or empty title keeps whatever text the layout defines, and the content check
        // below works the same way.
        if( !TextUtils.isEmpty( this.title ) ){
            title.setText( this.title);
        }

        TextView content =(TextView)window.findViewById(R.id.message_content);
        if( contentCentered){
            content.setGravity( Gravity.CENTER);
        }else{
            content.setGravity( Gravity.LEFT);
        }
        if( !TextUtils.isEmpty( this.content ) ){
            content.setText( this.content );
        }
        // LinkMovementMethod makes link spans in the content respond to taps; without it, links
        // display but do nothing.
        if( contentLinkEnabled ){
            content.setMovementMethod( LinkMovementMethod.getInstance() );
        }

        TextView okButton =(TextView)window.findViewById(R.id.btn_ok);
        okButton.setText( this.okText );
        // Only labels longer than four characters are resized: 14sp on screens at most 480 pixels
        // wide, otherwise 16sp. Example: "OK" keeps the layout size, while a five-character label
        // on a 720-pixel-wide screen gets 16sp.
        if(this.okText.length() > 4){
            DisplayMetrics dm = dialog.getContext().getResources().getDisplayMetrics();
            if (dm.widthPixels <= 480) {
                okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }
        okButton.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick( View v ) {
                // The click only calls onOk and does not dismiss the dialog here, so closing it is
                // left to the listener. A null listener makes the button do nothing.
                if ( okListener != null ) {
                    okListener.onOk();
                }
            }
        });

    }
}
