package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lanverel.tetris.util.AssetBitmapLoader;
import com.lanverel.tetris.util.BitmapRecycler;
import com.lanverel.tetris.util.TetrisManager;
import com.lanverel.tetris.R;

/**
 * 关卡预览对话框
 * 
 */
public final class LevelPreviewDialog extends BaseDialog {
	//关卡预览图
	private static final String[] levelImages = new String[] {
		"levelAbout/bg_newshape_level2.png", "levelAbout/bg_newshape_level3.png",
		"levelAbout/bg_newshape_level4.png", "levelAbout/bg_newshape_level5.png"
	};
	
	private Button closeButton;
	private ImageView topImage;
	private ImageView bottomImage;
	Handler handler;
	private Bitmap bitmap;
	
	public LevelPreviewDialog(Context context, Handler handler) {
		super(context);
		this.handler = handler;
		// A 240x200 offscreen bitmap that the score panel redraws on every showLevel call. It is
		// released in recycle().
		bitmap = Bitmap.createBitmap(240, 200, Bitmap.Config.ARGB_4444);
	}
	
	/**
	 * 释放资源
	 */
	public final void recycle() {
		// After this the bitmap is recycled, so showLevel must not be called again on this
		// instance.
		dismissDialog();
		BitmapRecycler.recycle(bitmap);
	}

	/**
	 * 显示指定level的预览对话框
	 * @param level 关卡，从2开始
	 */
	public final void showLevel(int level) {
		if (dialog == null) {
			dialog = new AlertDialog.Builder(context).create();
			dialog.show();
			// The dialog cannot be dismissed by back key or outside touch, only through the close
			// button listener.
			dialog.setCancelable(false);// 禁止按手机键盘退出
			dialog.setCanceledOnTouchOutside(false);// 禁止点击另外区域退出
			dialog.setContentView(R.layout.cp_level_preview_dialog);
			dialog.setOnDismissListener(dismissListener);
			
			closeButton = (Button) dialog.findViewById(R.id.cd_closeButton);
			topImage = (ImageView) dialog.findViewById(R.id.clpd_top_imageView);
			bottomImage = (ImageView) dialog.findViewById(R.id.clpd_bottom_imageView);
			
			closeButton.setOnClickListener(clickListener);
		} else {
			dialog.show();
		}
		
		// This is redrawn even when the dialog is reused, so the top image reflects current
		// statistics.
		TetrisManager.scorePanel.drawFullPanel(bitmap, false);
		topImage.setImageBitmap(bitmap);
		// Levels 2 to 5 show the new pieces they bring (index 0 to 3); a later level brings none
		// and shows the panel alone.
		bottomImage.setImageBitmap(level - 2 < levelImages.length
				? AssetBitmapLoader.loadBitmap(context, levelImages[level - 2]) : null);
	}
	
	//按钮点击监听
	private View.OnClickListener clickListener = new DialogClickListener(this);
	//对话框消失监听函数
	private DialogInterface.OnDismissListener dismissListener = new DialogDismissListener(this);
}
