/*
 * Gives chat code a static entry point that hands raw text straight to the inherited rich-text
 * parse method.
 */
package com.yy.mobile.ui.publicchat;

import com.yy.mobile.richtext.RichTextResult;
import com.yy.mobile.richtext.RichTextUtils;

public abstract class PublicChatRichText extends RichTextUtils {

	public static RichTextResult parseMessage(String text){
		return parse(text);
	}
}
