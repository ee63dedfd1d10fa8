/*
 * Static helpers for game feedback: vibration, three custom toasts and sound effects. The sound
 * effects play through a shared SoundPool and a key-to-sound-id map held in public static fields.
 * Callers must set soundPool and soundMap before playSound is used, and playSound honours
 * AppConfig.effectMusicOn and the shared volume.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;
import com.lanverel.tetris.R;

/**
 * @classDescription Toast管理类
 */
public final class FeedbackToasts {

	/**
	 * Raw sound resources listed for loading into the shared pool.
	 */
	public final static int[] soundIds = { R.raw.logo, R.raw.sound_buildingblock, R.raw.sound_getdown, R.raw.sound_down,
			R.raw.sound_success };

	/**
	 * Both fields start null and are dereferenced by playSound, so they must be assigned first.
	 */
	public static SoundPool soundPool = null;
	public static Map soundMap = null;

	public static void vibrate(Activity activity, long duration, boolean isVibrate) {
		if (isVibrate) {
			Vibrator vibrator = (Vibrator) activity.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
			// Android reads the pattern as alternating wait and vibrate times in milliseconds:
			// wait 20, buzz 10, wait 20, then buzz for the given duration. The -1 plays it once
			// with no repeat.
			long[] pattern = { 20, 10, 20, duration };
			vibrator.vibrate(pattern, -1);
		}
	}

	/**
	 * Starts at 0, so sounds play silently until a caller sets a volume.
	 */
	public static float volume = 0f;

	public static void showToast(Context context) {
		// Toast的Object
		Toast toast;

		// 将布局转换成View
		View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast2, null);
		toast = new Toast(context);
		// 设置Toast显示在垂直居中的位置，不偏移
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

		// 让Toast显示为我们自定义的样子
		toast.setView(toastView);

		// 设置Toast显示时间
		toast.setDuration(2);

		// 显示Toast
		toast.show();
	}

	public static void showImageToast(Context context, int position) {
		// Toast的Object
		Toast toast;

		// 将布局转换成View
		View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast_image, null);
		toast = new Toast(context);
		// 设置Toast显示在垂直居中的位置，不偏移
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

		// 让Toast显示为我们自定义的样子
		toast.setView(toastView);

		// 设置Toast显示时间
		toast.setDuration(2);

		// 显示Toast
		toast.show();

		// The image is set after show(); because the toast holds this same view, the change still
		// appears.
		ImageView imageView = ((ImageView) toastView.findViewById(R.id.toastImage));
		imageView.setImageBitmap(EffectFactory.createEffectStrip(GameImages.bigNumbers, position));

	}

	public static void showTopToast(Context context, String txt) {
		// Toast的Object
		Toast toast;

		// 将布局转换成View
		View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
		toast = new Toast(context);
		toast.setGravity(Gravity.TOP, 0, 30);
		// 让Toast显示为我们自定义的样子
		toast.setView(toastView);

		// 设置Toast显示时间为长
		toast.setDuration(Toast.LENGTH_LONG);

		// 显示Toast
		toast.show();

		((TextView) toastView.findViewById(R.id.toastText)).setText(txt);
	}

	public static void playSound(String key) {
		if (AppConfig.effectMusicOn) {
			// soundMap must hold an Integer for the key. A missing key yields null, and unboxing
			// it throws NullPointerException.
			soundPool.play((Integer) soundMap.get(key), volume, // 左声道音量
					volume, // 右声道音量
					0, // 优先级，0为最低
					0, // 循环次数，0无不循环，-1无永远循环
					1f); // 回放速度 ，0.5-2.0之间。1为正常速度
		}
	}

}
