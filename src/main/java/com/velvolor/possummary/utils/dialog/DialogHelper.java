/*
 * Static factories that build and style dialogs: confirmation and single-button message dialogs,
 * item lists and action sheets from the widget package, and plain Dialog windows sized or anchored
 * from an Activity's display. The DialogInterface overloads wrap each caller listener in an
 * OnBtnClickL that dismisses first and then calls the listener with a null dialog and which 0. The
 * OnBtnClickL overloads pass handlers straight through. The widget-based factories show the dialog
 * as they build it, except the isShow overload. getAlertDialog and the plain Dialog builders only
 * return the dialog for the caller to show.
 */
package com.velvolor.possummary.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velvolor.possummary.R;
import com.velvolor.possummary.utils.dialog.listener.OnBtnClickL;
import com.velvolor.possummary.utils.dialog.listener.OnOperItemClickL;
import com.velvolor.possummary.utils.dialog.widget.ActionSheetDialog;
import com.velvolor.possummary.utils.dialog.widget.MaterialDialog;
import com.velvolor.possummary.utils.dialog.widget.NormalDialog;
import com.velvolor.possummary.utils.dialog.widget.NormalListDialog;
import com.velvolor.possummary.utils.dialog.widget.base.BaseDialog;

public class DialogHelper {

	/**
	 * Builds the AlertDialog but does not show it; a null contentView leaves the default content.
	 */
	public static AlertDialog getAlertDialog(Context context, View contentView) {
		AlertDialog ad = new AlertDialog.Builder(context).create();
		if (contentView != null) {
			ad.setView(contentView);
		}
		return ad;
	}

	/**
	 * Drops null and empty entries in two passes: the first counts survivors to size the array,
	 * and the second copies them in order. For example, {"A", "", null, "B"} gives the two-item
	 * list {"A", "B"}. A null stringItems array throws NullPointerException in the first loop. The
	 * dialog is shown before the item listener is set.
	 */
	public static NormalListDialog NormalListDialogCustomAttr(Context context,String content,
														String[] stringItems,final OnOperItemClickL onOperItemClickL){
		int size=0;
		for (String string : stringItems) {
			if(string!=null&&string.length()>0){
				size++;
			}
		}
		String[] strs = new String[size];
		int index=0;
		for (String string : stringItems) {
			if(string!=null&&string.length()>0){
				strs[index]=string;
				index++;
			}
		}

		final NormalListDialog dialog = new NormalListDialog(context, strs);
		// The title is the content argument, and widthScale(0.8f) makes this list twice as wide as
		// the 0.4 lists below.
		dialog.title(content)
				.titleTextSize_SP(14)
				.titleBgColor(context.getResources().getColor(R.color.color_47B4FE))
				.itemPressColor(context.getResources().getColor(R.color.color_666666))
				.itemTextColor(context.getResources().getColor(R.color.color_5E6266))
				.itemTextSize(14)
				.cornerRadius(10f)
				.widthScale(0.8f)
				.show();
		dialog.setOnOperItemClickL(onOperItemClickL);
		return dialog;
	}
	/**
	 * Two-button confirm: the first OnBtnClickL is tied to onClickListenerCancle and the second to
	 * onClickListener, matching the order of the two texts in btnText. Each button dismisses and
	 * then calls its listener if it is non-null.
	 */
	public static BaseDialog getMessageDialog(Context context,String msg,final DialogInterface.OnClickListener onClickListener ,final DialogInterface.OnClickListener onClickListenerCancle) {
		final NormalDialog dialog = new NormalDialog(context);
		dialog.titleTextSize(18);
		dialog.content(msg)
				.show();
		dialog.btnText("取消","确定");
		dialog.setOnBtnClickL(
				new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						dialog.dismiss();
						if(onClickListenerCancle!=null) {
							// The listener receives a null DialogInterface and which 0, so it must
							// not rely on either.
							onClickListenerCancle.onClick(null,0);
						}
					}
				},
				new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						dialog.dismiss();
						if(onClickListener!=null) {
							onClickListener.onClick(null,0);
						}
					}
				});
		return dialog;
	}


	/**
	 * Shows an untitled action sheet over strings; contentView goes to the sheet's constructor.
	 */
	public static BaseDialog showActionShatDialog(Context context,View contentView,String[] strings,final OnOperItemClickL onOperItemClickL) {
		final ActionSheetDialog dialog = new ActionSheetDialog(context, strings, contentView);
				dialog.isTitleShow(false)
				.titleTextSize_SP(14.5f)
				.show();
		dialog.setOnOperItemClickL(onOperItemClickL);
		return dialog;
	}

	/**
	 * Single-button variant configured with btnNum(1) and one text; the click dismisses and then
	 * calls onClickListener if it is non-null.
	 */
	public static BaseDialog getMessageDialog1Btn(Context context,String msg,final DialogInterface.OnClickListener onClickListener) {
		final NormalDialog dialog = new NormalDialog(context);
		dialog.titleTextSize(18);
		dialog.content(msg)
				.show();
		dialog
				.btnText("确定")
				.btnNum(1);

		dialog.setOnBtnClickL(

				new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						dialog.dismiss();
						if(onClickListener!=null) {
							onClickListener.onClick(null,0);
						}
					}
				});
		return dialog;
	}

	/**
	 * Same as the two-button getMessageDialog, except the second button's text comes from content
	 * while msg is the body.
	 */
	public static BaseDialog getMessageDialog(Context context,String content,String msg,final DialogInterface.OnClickListener onClickListener ,final DialogInterface.OnClickListener onClickListenerCancle) {
		final NormalDialog dialog = new NormalDialog(context);
		dialog.titleTextSize(18);
		dialog.content(msg)
				.show();
		dialog.btnText("取消",content);
		dialog.setOnBtnClickL(
				new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						dialog.dismiss();
						if(onClickListenerCancle!=null) {
							onClickListenerCancle.onClick(null,0);
						}
					}
				},
				new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						dialog.dismiss();
						if(onClickListener!=null) {
							onClickListener.onClick(null,0);
						}
					}
				});
		return dialog;
	}

	/**
	 * Unlike the DialogInterface overloads, no dismiss() is added here; the caller's handlers are
	 * attached exactly as given.
	 */
	public static BaseDialog getMsgDialog(Context context,String content,  OnBtnClickL onCancleListener, OnBtnClickL onBtnClickL) {
		final NormalDialog dialog = new NormalDialog(context);
		dialog.titleTextSize(18);
		dialog.content(content)
				.show();
		dialog.btnText("取消","确定");
		dialog.setOnBtnClickL(
				onCancleListener,
				onBtnClickL);
		return dialog;
	}

	/**
	 * Like getMsgDialog, but the caller chooses both the left and right button texts.
	 */
	public static BaseDialog getMessageDialog(Context context, String content, OnBtnClickL onCancleListener, OnBtnClickL onBtnClickL, String left, String right) {
		final NormalDialog dialog = new NormalDialog(context);
		dialog.titleTextSize(18);
		dialog.content(content)
				.show();
		dialog.btnText(left,right);
		dialog.setOnBtnClickL(
				onCancleListener,
				onBtnClickL);
		return dialog;
	}


	/**
	 * Returns nothing, so the caller keeps no reference; back presses and outside taps are
	 * disabled after the dialog is shown.
	 */
	public static void getMessageDialog(Context context, String buttontext, String content, OnBtnClickL onBtnClickL) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content(content)
				.btnNum(1)
				.btnText(buttontext)
				.show();
        dialog.setOnBtnClickL(onBtnClickL);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
	}
	/**
	 * Same single-button, non-cancelable pattern, using a MaterialDialog with a centered 16sp
	 * title.
	 */
	public static void getMaterialDialog(Context context,String title ,String buttontext, String content, OnBtnClickL onBtnClickL) {
		final MaterialDialog dialog = new MaterialDialog(context);
		dialog
				.content(content)
				.title(title)
				.titleGracity(Gravity.CENTER)
				.titleTextSize(16)
				.btnNum(1)
				.btnText(buttontext)
				.show();
        dialog.setOnBtnClickL(onBtnClickL);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
	}

	/**
	 * Two-button confirm like getMessageDialog, with title set as a heading above msg.
	 */
	public static BaseDialog getMessageDialog2Text(Context context,String title,String msg,final DialogInterface.OnClickListener onClickListener ,final DialogInterface.OnClickListener onClickListenerCancle) {
		final NormalDialog dialog = new NormalDialog(context);
		dialog.titleTextSize(18);
		dialog.title(title);
		dialog.content(msg)
				.show();
		dialog.btnText("取消","确定");
		dialog.setOnBtnClickL(
				new OnBtnClickL() {
			@Override
			public void onBtnClick() {
				dialog.dismiss();
				if(onClickListenerCancle!=null) {
					onClickListenerCancle.onClick(null,0);
				}
			}
		},
				new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						dialog.dismiss();
						if(onClickListener!=null) {
							onClickListener.onClick(null,0);
						}
					}
				});
		return dialog;
	}

	/**
	 * Builds the same two-button confirm but shows it only when isShow is true; otherwise it
	 * returns the dialog unshown for a later show(). It keeps the default title size.
	 */
	public static NormalDialog getMessageDialog(Context context,String msg,final DialogInterface.OnClickListener onClickListener ,final DialogInterface.OnClickListener onClickListenerCancle,boolean isShow) {
		final NormalDialog dialog = new NormalDialog(context);
		dialog.content(msg);
		dialog.btnText("取消","确定");
		dialog.setOnBtnClickL(
				new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						dialog.dismiss();
						if(onClickListenerCancle!=null) {
							onClickListenerCancle.onClick(null,0);
						}
					}
				},
				new OnBtnClickL() {
					@Override
					public void onBtnClick() {
						dialog.dismiss();
						if(onClickListener!=null) {
							onClickListener.onClick(null,0);
						}
					}
				});
		if(isShow){
			dialog.show();
		}
		return dialog;
	}

	/**
	 * Same filtering and list building as NormalListDialogCustomAttr, with a fixed title string, a
	 * different title background colour and a width scale of 0.4.
	 */
	public static NormalListDialog NormalListDialogCustom(Context context,String[] stringItems,final OnOperItemClickL onOperItemClickL){
		int size=0;
		for (String string : stringItems) {
			if(string!=null&&string.length()>0){
				size++;
			}
		}
		String[] strs = new String[size];
		int index=0;
		for (String string : stringItems) {
			if(string!=null&&string.length()>0){
				strs[index]=string;
				index++;
			}
		}

		final NormalListDialog dialog = new NormalListDialog(context, strs);
		dialog.title("请选择清晰度")
				.titleTextSize_SP(14)
				.titleBgColor(context.getResources().getColor(R.color.color_5E6266))
				.itemPressColor(context.getResources().getColor(R.color.color_666666))
				.itemTextColor(context.getResources().getColor(R.color.color_5E6266))
				.itemTextSize(14)
				.cornerRadius(10f)
				.widthScale(0.4f)
				.show();
		dialog.setOnOperItemClickL(onOperItemClickL);
		return dialog;
	}

	/**
	 * Identical to NormalListDialogCustom apart from the fixed title text.
	 */
	public static NormalListDialog initTypeDialog(Context context, String[] typeCatelog2, final OnOperItemClickL onOperItemClickL) {
		int size=0;
		for (String string : typeCatelog2) {
			if(string!=null&&string.length()>0){
				size++;
			}
		}
		String[] strs = new String[size];
		int index=0;
		for (String string : typeCatelog2) {
			if(string!=null&&string.length()>0){
				strs[index]=string;
				index++;
			}
		}

		final NormalListDialog dialog = new NormalListDialog(context, strs);
		dialog.title("题目类型")
				.titleTextSize_SP(14)
				.titleBgColor(context.getResources().getColor(R.color.color_5E6266))
				.itemPressColor(context.getResources().getColor(R.color.color_666666))
				.itemTextColor(context.getResources().getColor(R.color.color_5E6266))
				.itemTextSize(14)
				.cornerRadius(10f)
				.widthScale(0.4f)
				.show();
		dialog.setOnOperItemClickL(onOperItemClickL);
		return dialog;
	}


	/**
	 * Builds an untitled, non-cancelable, full-width Dialog with the given theme and window
	 * animation. requestWindowFeature must come before setContentView, because Android throws if
	 * features are requested after content is added.
	 */
	public static Dialog getDialog(Activity act, View dView, int style,
			int animStyle, boolean isCenterView) {
		Dialog dialog = new Dialog(act, style);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		Window d = dialog.getWindow();
		d.setWindowAnimations(animStyle);
		WindowManager.LayoutParams lp = d.getAttributes();
		lp.x = 0;
		// Centered views get vertical-center gravity; otherwise the y offset is set to the full
		// display height in pixels, for example 1920 on a 1080x1920 display.
		if (isCenterView) {
			lp.gravity = Gravity.CENTER_VERTICAL;
		} else {
			lp.y = act.getWindowManager().getDefaultDisplay().getHeight();
		}

		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(lp);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * Sizes the window to 70% of the display width and 50% of its height, centered; a 1080x1920
	 * display gives 756x960. Unlike getDialog, back and outside taps can close it.
	 */
	public static Dialog getUpdateDialog(Activity act, View updateView,
			int style) {
		Dialog dialog = new Dialog(act, style);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(updateView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		Window d = dialog.getWindow();
		Display screenDisplay = act.getWindowManager().getDefaultDisplay();
		// The window and its attributes are null-checked here, whereas getDialog and
		// getDialogOutSide use them unchecked.
		if(d!=null) {
			WindowManager.LayoutParams lp = d.getAttributes();
			if (lp!=null)
			{
				lp.width = (int) (screenDisplay.getWidth() * 0.7);
				lp.height = (int) (screenDisplay.getHeight() * 0.5);
				lp.gravity = Gravity.CENTER;
			}
				dialog.onWindowAttributesChanged(lp);

		}
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	/**
	 * Anchors a full-width, wrap-height window to the bottom. It keeps the default title feature
	 * and cancel settings, and applies the attributes with setAttributes rather than
	 * onWindowAttributesChanged.
	 */
	public static Dialog getBottomDialog(Activity act, View updateView,
												int style) {
		Dialog dialog = new Dialog(act, style);
 		dialog.setContentView(updateView);
		Window d=dialog.getWindow();
		if(d != null){
			d.setGravity(Gravity.BOTTOM);
		}

		if(d != null){
			WindowManager.LayoutParams lp = d.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			d.setAttributes(lp);
		}
		return dialog;
	}
	
	
	/**
	 * Like getDialog, but it keeps the content view's own layout size, uses full CENTER gravity
	 * and lets an outside tap close the dialog.
	 */
	public static Dialog getDialogOutSide(Activity act, View updateView,
			int style, int animresId, boolean isCenterView) {
		Dialog dialog = new Dialog(act, style);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(updateView);

		Window d = dialog.getWindow();
		// An animresId of 0 means no animation; the loaded animation is attached to updateView,
		// not to the window.
		if (animresId != 0) {
			Animation betweenAnim = AnimationUtils.loadAnimation(act,
					animresId);
			updateView.setAnimation(betweenAnim);
		}
		WindowManager.LayoutParams lp = d.getAttributes();
		lp.x = 0;
		if (isCenterView) {
			lp.gravity = Gravity.CENTER;
		} else {
			lp.y = act.getWindowManager().getDefaultDisplay().getHeight();
		}

		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
	
}
