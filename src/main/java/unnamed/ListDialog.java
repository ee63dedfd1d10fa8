/*
 * Shows a cancelable dialog that lists the entries of AppConfig.recommendGames, or a placeholder
 * view when there are none. The dialog, its view lookups and its adapter are built on the first
 * show, and later calls only show the dialog again. Item clicks go to a RecommendItemClickListener
 * built with this dialog. openUrl opens an address with an ACTION_VIEW intent started from the
 * dialog's context.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.lanverel.tetris.R;

public final class ListDialog extends BaseDialog {
	private ListView listView;
	
	//条目点击事件
	private AdapterView.OnItemClickListener itemClickListener = new RecommendItemClickListener(this);

	public ListDialog(Context context) {
		super(context);
	}

	/**
	 * 用浏览器打开指定地址
	 */
	static void openUrl(ListDialog listDialog, String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		listDialog.context.startActivity(intent);
	}

	public final void show() {
		if (dialog == null) {
			dialog = new AlertDialog.Builder(context).create();
			// The dialog is shown before setContentView because AlertDialog installs its own
			// layout when it is first shown, and that would replace a layout set earlier.
			dialog.show();
			dialog.setCancelable(true);// 按手机键盘退出
			dialog.setCanceledOnTouchOutside(true);// 点击另外区域退出
			dialog.setContentView(R.layout.cp_list_dialog);
			
			View noRecommendView = dialog.findViewById(R.id.no_recommend);
			listView = (ListView) dialog.findViewById(R.id.recommend_listView);

			// The adapter is built from recommendGames only on first show, so entries added later
			// are not listed.
			if (AppConfig.recommendGames != null && AppConfig.recommendGames.size() > 0) {
				// 设置Adapter
				noRecommendView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				
				// ArrayAdapter writes each entry's toString() into the text view of the item
				// layout, so the entries' type decides the shown text.
				ArrayAdapter<?> adapter = new ArrayAdapter<>(context,
						R.layout.cp_recommend_list_item,
						R.id.recommend_list_item_textView,
						AppConfig.recommendGames);
				listView.setAdapter(adapter);
				// 设置ListView的Item背景透明色
				listView.setSelector(new ColorDrawable(0));
				// 设置Item被点击监听
				listView.setOnItemClickListener(itemClickListener);
			} else {
				noRecommendView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		} else {
			dialog.show();
		}
	}
}
