/*
 * Fills rows of ItemDeviceInfo with hardware facts: build fields, screen size, camera megapixels,
 * RAM and internal storage, GPU strings, and battery level and temperature. Camera and GPU values
 * are costly to get, so each is cached in the Paper store after the first usable read and read
 * from there later. The GPU strings need a GL context, so a temporary GLSurfaceView is added to
 * rlRoot. Its renderer reads the strings on the GL thread, and a step posted to the UI thread
 * removes the view and refreshes the rows.
 */
package com.obralix.cleaner;

import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.model.SDCardInfo;
import com.obralix.cleaner.util.AppUtils;
import com.obralix.cleaner.util.DeviceUtils;
import com.obralix.cleaner.util.LogUtils;
import com.obralix.cleaner.util.MemoryUtils;
import com.obralix.cleaner.util.StorageUtils;
import com.obralix.cleaner.ads.AdsUtils;
import com.obralix.cleaner.widget.custom.ItemDeviceInfo;
import com.obralix.cleaner.widget.custom.listener.ValueListener;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class DeviceInfoActivity extends BaseActivity {
    @BindView(R.id.item_branch)
    ItemDeviceInfo itemManufacturer;
    @BindView(R.id.item_model)
    ItemDeviceInfo itemModel;
    @BindView(R.id.item_android)
    ItemDeviceInfo itemAndroid;
    @BindView(R.id.item_resolution)
    ItemDeviceInfo itemResolution;
    @BindView(R.id.item_camera)
    ItemDeviceInfo itemCamera;
    @BindView(R.id.item_imei)
    ItemDeviceInfo itemImei;
    @BindView(R.id.item_ram)
    ItemDeviceInfo itemRam;
    @BindView(R.id.item_internal_storage)
    ItemDeviceInfo itemInternalStorage;
    @BindView(R.id.item_oem)
    ItemDeviceInfo itemGpuVendor;
    @BindView(R.id.item_version)
    ItemDeviceInfo itemVersion;
    @BindView(R.id.item_clock_speed)
    ItemDeviceInfo itemGpuRenderer;
    @BindView(R.id.item_level)
    ItemDeviceInfo itemLevel;
    @BindView(R.id.item_temperature)
    ItemDeviceInfo itemTemperature;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * Megapixel estimates from the camera probes or the cache; 0 means no reading succeeded.
     */
    private double frontCameraResolution;
    private double backCameraResolution;
    /**
     * Written on the GL thread by readGpuStrings, then read on the UI thread by updateGpuItems and
     * the caching step.
     */
    private String gpuVendor;
    private String gpuVersion;
    private String gpuRenderer;
    /**
     * Set only while a GPU query runs; removed from rlRoot once the strings are read.
     */
    private GLSurfaceView glSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        ButterKnife.bind(this);
        setupActionBar();
        loadDeviceInfo();
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.device_info).toUpperCase());
        }
    }

    /**
     * All rows are filled synchronously here except the GPU rows, which stay unset until the GL
     * callback completes whenever nothing is cached.
     */
    private void loadDeviceInfo() {
        initBasicInfo();
        initMemoryInfo();
        initGpuInfo();
        initLevelAndTemperature();
        AdsUtils.loadNewBannerInto(this, findViewById(R.id.fl_ads_container), View.GONE);
    }

    private void updateGpuItems() {
        itemGpuVendor.setValue(gpuVendor);
        itemVersion.setValue(gpuVersion);
        itemGpuRenderer.setValue(gpuRenderer);
    }

    private void initGpuInfo() {
        LogUtils.logAll("DeviceInfoActivity initGpuInfo");
        // Only the vendor key is checked; the three keys are written together below, so its
        // presence stands for all three.
        if (Paper.book().exist("KEY_GPU_VENDOR")) {
            gpuVendor = Paper.book().read("KEY_GPU_VENDOR");
            gpuVersion = Paper.book().read("KEY_GPU_VERSION");
            gpuRenderer = Paper.book().read("KEY_GPU_RENDERER");
            updateGpuItems();
        } else {
            queryGpuInfo(new ValueListener<Boolean>() {
                @Override
                public void accept(Boolean ready) {
                    // Caches only when all three strings are non-empty, so a failed read is
                    // retried on the next launch; the rows are refreshed either way, possibly with
                    // null values.
                    if (!TextUtils.isEmpty(gpuVendor) && !TextUtils.isEmpty(gpuVersion) && !TextUtils.isEmpty(gpuRenderer)) {
                        Paper.book().write("KEY_GPU_VENDOR", gpuVendor);
                        Paper.book().write("KEY_GPU_VERSION", gpuVersion);
                        Paper.book().write("KEY_GPU_RENDERER", gpuRenderer);
                    }
                    updateGpuItems();
                }
            });
        }
    }

    // GL strings can only be read with a live GL context, so a temporary surface is attached
    private void queryGpuInfo(ValueListener<Boolean> listener) {
        glSurfaceView = new GLSurfaceView(this);
        GLSurfaceView.Renderer renderer = new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
                // Both this and onSurfaceChanged read the strings, so the listener can run more
                // than once.
                readGpuStrings(gl10, listener);
            }

            @Override
            public void onSurfaceChanged(GL10 gl10, int i, int i2) {
                readGpuStrings(gl10, listener);
            }

            @Override
            public void onDrawFrame(GL10 gl10) {
                LogUtils.logAll("DeviceInfoActivity onDrawFrame");
            }
        };
        glSurfaceView.setRenderer(renderer);
        rlRoot.addView(glSurfaceView);
    }

    private void readGpuStrings(GL10 gl10, ValueListener<Boolean> listener) {
        // Extensions are only logged, never stored.
        Log.d("", "gl renderer: " + gl10.glGetString(GL10.GL_RENDERER));
        Log.d("", "gl vendor: " + gl10.glGetString(GL10.GL_VENDOR));
        Log.d("", "gl version: " + gl10.glGetString(GL10.GL_VERSION));
        Log.d("", "gl extensions: " + gl10.glGetString(GL10.GL_EXTENSIONS));
        gpuRenderer = gl10.glGetString(GL10.GL_RENDERER);
        gpuVendor = gl10.glGetString(GL10.GL_VENDOR);
        gpuVersion = gl10.glGetString(GL10.GL_VERSION);
        // Renderer callbacks run on the GL thread and views may only be changed on the UI thread,
        // so the removal and the listener call are posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rlRoot.removeView(glSurfaceView);
                listener.accept(true);
            }
        });
    }

    private void initLevelAndTemperature() {
        itemLevel.setValue(DeviceUtils.getBatteryIntExtra(this, "level") + "%");
        // Integer division by 10 gives whole degrees, e.g. 357 becomes 35, shown as "35°C / "
        // followed by AppUtils' Fahrenheit conversion.
        int celsius = DeviceUtils.getBatteryIntExtra(this, "temperature") / 10;
        itemTemperature.setValue(celsius + "°C / " + AppUtils.celsiusToFahrenheit(celsius) + "°F");
    }

    private void initMemoryInfo() {
        itemRam.setValue(getRamInfo());
        itemInternalStorage.setValue(getInternalStorageInfo());
    }

    private void initBasicInfo() {
        // Branch
        itemManufacturer.setValue(Build.MANUFACTURER);
        itemModel.setValue(Build.MODEL);
        itemAndroid.setValue(Build.VERSION.RELEASE);
        itemImei.setValue(DeviceUtils.getDeviceId());
        itemResolution.setValue(DeviceUtils.getScreenSize(this));
        initCameraInfo();
    }

    private void initCameraInfo() {

        // Camera 0 result; a zero result is not written, so the probe repeats on the next start.
        if (Paper.book().exist("KEY_CAMERA_BACK_RESOLUTION")) {
            backCameraResolution = Paper.book().read("KEY_CAMERA_BACK_RESOLUTION");
        } else {
            readBackCameraInfo();
            if (backCameraResolution != 0) {
                Paper.book().write("KEY_CAMERA_BACK_RESOLUTION", backCameraResolution);
            }
        }

        // This key holds the camera 1 result kept in frontCameraResolution.
        if (Paper.book().exist("KEY_CAMERA_REAR_RESOLUTION")) {
            frontCameraResolution = Paper.book().read("KEY_CAMERA_REAR_RESOLUTION");
        } else {
            readFrontCameraInfo();
            if (frontCameraResolution != 0) {
                Paper.book().write("KEY_CAMERA_REAR_RESOLUTION", frontCameraResolution);
            }
        }

        // Doubles print with a decimal, e.g. "12.0 Mega Pixels/5.0 Mega Pixels"; a camera that
        // could not be read shows 0.0.
        itemCamera.setValue(backCameraResolution + " Mega Pixels" + "/" +
                frontCameraResolution + " Mega Pixels");
    }

    private void readBackCameraInfo() {

        try {
            // Camera.open throws when the id does not exist or the camera is in use; the catch
            // below then leaves backCameraResolution at 0.
            Camera camera = Camera.open(0);
            List<Camera.Size> supportedPictureSizes = camera.getParameters().getSupportedPictureSizes();
            ArrayList<Integer> widths = new ArrayList<Integer>();
            ArrayList<Integer> heights = new ArrayList<Integer>();
            for (int i = 0; i < supportedPictureSizes.size(); i++) {
                Camera.Size size = supportedPictureSizes.get(i);

                widths.add(size.width);
                heights.add(size.height);
            }
            // The largest width and the largest height are picked independently across all
            // supported sizes.
            if (widths.size() != 0 && heights.size() != 0) {
                int maxWidth = Collections.max(widths);
                int maxHeight = Collections.max(heights);
                // The product is divided by 1,024,000 and rounded up: 4000 x 3000 gives 12,000,000
                // / 1,024,000 = 11.72, stored as 12.0.
                backCameraResolution = Math.ceil((maxWidth * maxHeight) / (1024 * 1000.0));

            }
            // Releases the camera so that other code can open it.
            camera.release();

        } catch (Exception e) {
            LogUtils.logAll("DeviceInfoActivity getBackCameraInfo", e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Same steps as readBackCameraInfo, but for camera id 1 and storing into frontCameraResolution.
     */
    private void readFrontCameraInfo() {
        try {
            ArrayList<Integer> widths = new ArrayList<Integer>();
            ArrayList<Integer> heights = new ArrayList<Integer>();
            // Id 1; on a device with a single camera this open throws and frontCameraResolution
            // stays 0.
            Camera camera = Camera.open(1);
            List<Camera.Size> supportedPictureSizes = camera.getParameters().getSupportedPictureSizes();
            for (int i = 0; i < supportedPictureSizes.size(); i++) {
                Camera.Size size = supportedPictureSizes.get(i);

                widths.add(size.width);
                heights.add(size.height);
            }
            if (widths.size() != 0 && heights.size() != 0) {
                int maxWidth = Collections.max(widths);
                int maxHeight = Collections.max(heights);
                frontCameraResolution = Math.ceil((maxWidth * maxHeight) / (1024 * 1000.0));
            }
            camera.release();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logAll("DeviceInfoActivity getBackCameraInfo", e.getMessage());
        }
    }

    private String getInternalStorageInfo() {
        // Builds two lines, total then free, each formatted by StorageUtils.formatSize, with
        // labels from string resources.
        SDCardInfo info = StorageUtils.getInternalStorageInfo(this);
        long total = info.total;
        long free = info.free;
        String mTotal = StorageUtils.formatSize(total);
        String mFree = StorageUtils.formatSize(free);
        return getString(R.string.total) + ": " + mTotal + "\n" +
                getString(R.string.free) + ": " + mFree;
    }

    private String getRamInfo() {
        // Same two-line layout as the storage row, using MemoryUtils' total and available memory.
        long total = MemoryUtils.getTotalMemory(this);
        long free = MemoryUtils.getAvailableMemory(this);
        String mTotal = StorageUtils.formatSize(total);
        String mFree = StorageUtils.formatSize(free);
        return getString(R.string.total) + ": " + mTotal + "\n" +
                getString(R.string.free) + ": " + mFree;
    }

}
