/*
 * Shows a live camera preview inside a given layout, decodes barcodes from each preview frame with
 * ZXing and writes the decoded text into a TextView. startScanning adds a SurfaceView. Once the
 * surface exists, its callback opens and configures the camera and installs the frame decoder, and
 * when the surface goes away the callback releases the camera. The camera field is shared between
 * those two callbacks.
 */
package com.renberen.ewm;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.List;

public class Scanner {

	// 摄像头对象
	private Camera camera;

	/**
	 * Returns at once; the camera is opened only later, when the surface is created.
	 */
	public void startScanning(LinearLayout linearLayout, Activity activity, TextView textView) {
		SurfaceView surfaceView = new SurfaceView(activity.getApplicationContext());
		linearLayout.addView(surfaceView);
		surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
				int width = activity.getResources().getDisplayMetrics().widthPixels;
				int height = activity.getResources().getDisplayMetrics().heightPixels;

				// Camera.open() with no argument opens the first back-facing camera.
				camera = Camera.open();
				try {
					camera.setPreviewDisplay(holder);
					Camera.Parameters params = camera.getParameters();
					Camera.Size previewSize = getOptimalPreviewSize(params.getSupportedPreviewSizes(), width, height);
					params.setPreviewSize(previewSize.width, previewSize.height);
					if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
						params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
					}
					// The supported ranges are copied into an int[][] because
					// findBestPreviewFpsRange works on arrays, with each entry as {min, max}.
					int[][] previewFpsRangeArray = new int[params.getSupportedPreviewFpsRange().size()][2];
					for(int i=0;i<params.getSupportedPreviewFpsRange().size();i++) previewFpsRangeArray[i] = params.getSupportedPreviewFpsRange().get(i);
					int[] bestPreviewFpsRange = findBestPreviewFpsRange(previewFpsRangeArray);
					params.setPreviewFpsRange(bestPreviewFpsRange[0], bestPreviewFpsRange[1]);
					camera.setParameters(params);

					// Maps display rotation to preview rotation: ROTATION_0 gives 90, ROTATION_90
					// keeps 0, ROTATION_180 gives 270 and ROTATION_270 gives 180 degrees.
					int displayOrientation = 0;
					switch (rotation) {
						case Surface.ROTATION_0: displayOrientation = 90; break;
						case Surface.ROTATION_90: break;
						case Surface.ROTATION_180: displayOrientation = 270; break;
						case Surface.ROTATION_270: displayOrientation = 180; break;
					}
					camera.setDisplayOrientation(displayOrientation);
				} catch (Exception e) {
					// A configuration failure is only printed; the preview callback is still
					// installed and the preview still starts below.
					e.printStackTrace();
				}

				camera.setPreviewCallback(new Camera.PreviewCallback() {
					private String lastText = null;

					@Override
					public void onPreviewFrame(byte[] data, Camera camera) {
						try {
							Camera.Parameters params = camera.getParameters();
							Camera.Size size = params.getPreviewSize();
							int[] pixels = new int[data.length];
							// The default NV21 preview format begins with one luminance byte per
							// pixel, and each byte becomes a grey RGB value, for example 0x80 ×
							// 0x010101 = 0x808080.
							for (int i = 0; i < data.length; i++) pixels[i] = (data[i] & 0xFF) * 0x010101;  // 将字节数组（8位表示）转换为像素数组（32位表示），亮度Y放入R、G、B
							RGBLuminanceSource source = new RGBLuminanceSource(size.width, size.height, pixels);  // 使用像素数组创建RGBLuminanceSource
							BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));  // 使用RGBLuminanceSource创建BinaryBitmap
							MultiFormatReader reader = new MultiFormatReader();  // 创建一个MultiFormatReader对象来解码二维码
							// A new reader is built for each frame. A frame without a code throws
							// NotFoundException, which is only printed, so the TextView keeps the
							// last decoded text.
							Result result = reader.decode(bitmap);
							textView.setText(lastText = result.getText());  // 结果
						}
						catch (NotFoundException e) {
							e.printStackTrace();  // 处理异常
						}
					}
				});
				camera.startPreview();
			}
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
			// Stops the preview and clears the callback before releasing the camera, then nulls
			// the field so the next surfaceCreated opens a new one.
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				if (camera != null) {
					camera.stopPreview();
					camera.setPreviewCallback(null);
					camera.release();
					camera = null;
				}
			}
		});
	}

	/**
	 * The first pass keeps sizes whose width/height ratio is within 0.1 of the screen's and picks
	 * the one with height closest to h. For a 1920×1080 target, 640×480 is skipped on ratio and
	 * 1920×1080 (height difference 0) beats 1280×720 (difference 360). If no size passes, a second
	 * pass ignores ratio, so null is returned only for an empty list.
	 */
	private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
		final double ASPECT_TOLERANCE = 0.1;
		double targetRatio = (double) w / h;
		double minDiff = Double.MAX_VALUE;
		Camera.Size best = null;
		for (Camera.Size size : sizes) {
			double ratio = (double) size.width / size.height;
			if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
			if (Math.abs(size.height - h) < minDiff) {
				best = size;
				minDiff = Math.abs(size.height - h);
			}
		}
		if (best == null) {
			minDiff = Double.MAX_VALUE;
			for (Camera.Size size : sizes) {
				if (Math.abs(size.height - h) < minDiff) {
					best = size;
					minDiff = Math.abs(size.height - h);
				}
			}
		}
		return best;
	}
	
	/**
	 * Picks the range with the widest gap between min and max, so {15000, 30000} wins over {30000,
	 * 30000}. Because the comparison is strict, the earlier entry wins a tie.
	 */
	private int[] findBestPreviewFpsRange(int[][] previewFpsRanges){
		int[] best = previewFpsRanges[0];
		for(int[] current : previewFpsRanges) if(current[1]-current[0] > best[1]-best[0]) best = current;
		return best;
	}
}
