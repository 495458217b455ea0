/*
 * Connects each annotated field of a DeviceInfoActivity to its view in the inflated layout and
 * clears the fields again on unbind. The constructor looks up one view per field by id and casts
 * it to ItemDeviceInfo or RelativeLayout. unbind nulls every field and can run only once per
 * instance.
 */
package com.obralix.cleaner;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.widget.custom.ItemDeviceInfo;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks the binding as cleared.
   */
  private DeviceInfoActivity target;

  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or has another type, so a layout that drops one of these ids stops the activity at bind
    // time.
    target.itemManufacturer = Utils.findRequiredViewAsType(source, R.id.item_branch, "field 'itemManufacturer'", ItemDeviceInfo.class);
    target.itemModel = Utils.findRequiredViewAsType(source, R.id.item_model, "field 'itemModel'", ItemDeviceInfo.class);
    target.itemAndroid = Utils.findRequiredViewAsType(source, R.id.item_android, "field 'itemAndroid'", ItemDeviceInfo.class);
    target.itemResolution = Utils.findRequiredViewAsType(source, R.id.item_resolution, "field 'itemResolution'", ItemDeviceInfo.class);
    target.itemCamera = Utils.findRequiredViewAsType(source, R.id.item_camera, "field 'itemCamera'", ItemDeviceInfo.class);
    target.itemImei = Utils.findRequiredViewAsType(source, R.id.item_imei, "field 'itemImei'", ItemDeviceInfo.class);
    target.itemRam = Utils.findRequiredViewAsType(source, R.id.item_ram, "field 'itemRam'", ItemDeviceInfo.class);
    target.itemInternalStorage = Utils.findRequiredViewAsType(source, R.id.item_internal_storage, "field 'itemInternalStorage'", ItemDeviceInfo.class);
    // The GPU vendor field reads id item_oem, and two lines below the renderer field reads
    // item_clock_speed; renaming layout ids must keep these pairs in step.
    target.itemGpuVendor = Utils.findRequiredViewAsType(source, R.id.item_oem, "field 'itemGpuVendor'", ItemDeviceInfo.class);
    target.itemVersion = Utils.findRequiredViewAsType(source, R.id.item_version, "field 'itemVersion'", ItemDeviceInfo.class);
    target.itemGpuRenderer = Utils.findRequiredViewAsType(source, R.id.item_clock_speed, "field 'itemGpuRenderer'", ItemDeviceInfo.class);
    target.itemLevel = Utils.findRequiredViewAsType(source, R.id.item_level, "field 'itemLevel'", ItemDeviceInfo.class);
    target.itemTemperature = Utils.findRequiredViewAsType(source, R.id.item_temperature, "field 'itemTemperature'", ItemDeviceInfo.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeviceInfoActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above catches any later call.
    this.target = null;

    target.itemManufacturer = null;
    target.itemModel = null;
    target.itemAndroid = null;
    target.itemResolution = null;
    target.itemCamera = null;
    target.itemImei = null;
    target.itemRam = null;
    target.itemInternalStorage = null;
    target.itemGpuVendor = null;
    target.itemVersion = null;
    target.itemGpuRenderer = null;
    target.itemLevel = null;
    target.itemTemperature = null;
    target.rlRoot = null;
  }
}
