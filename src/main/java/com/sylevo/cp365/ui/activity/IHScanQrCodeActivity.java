/*
 * Handles a decoded QR code by taking a doctor user id out of its text, asking the server to bind
 * the current user to that doctor, and reporting the result. handleDecode sets doctorUserId before
 * the bind request, and the dialog's button reads it later to open that doctor's page on success.
 * Code "4010", whether it comes in the response or in a ServiceErrorThrowable, gets an error
 * dialog whose button resumes scanning; other failures show a message.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.sylevo.cp365.caibodata.BindDoctorData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;

import qrcode.zxing.ScanQrCodeActivity;
import rx.functions.Action1;

public class IHScanQrCodeActivity
  extends ScanQrCodeActivity
{
  AlarmDialog alarmDialog;
  /**
   * Set by handleDecode before the request and read by the success dialog, so it holds the id from
   * the latest scan.
   */
  String doctorUserId = "";
  private String qrContent = "";
  
  @Override
  public final void handleDecode(Result result, Bitmap barcode, float scaleFactor)
  {
    super.handleDecode(result, barcode, scaleFactor);
    this.qrContent = result.getText().toString();
    // the doctor's user id follows "userid=" in the scanned content
    int markerIndex = this.qrContent.indexOf("userid=");
    // Content without the marker is ignored: scanning resumes and no request is sent.
    if (markerIndex < 0) {
      restartPreview();
      return;
    }
    // 7 is the length of "userid=", so everything after it up to the end is the id; for example
    // "x?userid=42" gives "42".
    this.doctorUserId = this.qrContent.substring(markerIndex + 7, this.qrContent.length());
    bindObservable(this.mAppClient.bindDoctor(this.doctorUserId), new Action1<BindDoctorData>()
    {
      @Override
      public void call(BindDoctorData bindDoctorData)
      {
        if (bindDoctorData.getCode().equals("0000")) {
          IHScanQrCodeActivity.this.showAlarmDialog("您已与" + bindDoctorData.getData().getDocName() + "医生建立医患关系", "success");
        } else if (bindDoctorData.getCode().equals("4010")) {
          IHScanQrCodeActivity.this.showAlarmDialog(bindDoctorData.getMessage(), "error");
        } else {
          IHScanQrCodeActivity.this.showToast(bindDoctorData.getMessage());
        }
      }
    }, new ErrorAction(this)
    {
      @Override
      public void call(Throwable throwable)
      {
        // Service errors carry the server's code, so a 4010 here is handled the same way as a 4010
        // response.
        if (throwable instanceof ServiceErrorThrowable)
        {
          ServiceErrorThrowable serviceError = (ServiceErrorThrowable)throwable;
          if (serviceError.getErrorCode().equals("4010")) {
            IHScanQrCodeActivity.this.showAlarmDialog(serviceError.getMessage(), "error");
          } else {
            IHScanQrCodeActivity.this.restartPreview();
            IHScanQrCodeActivity.this.showToast(serviceError.getMessage());
          }
        }
        else
        {
          IHScanQrCodeActivity.this.restartPreview();
          super.call(throwable);
        }
      }
    });
  }
  
  /**
   * outcome chooses the button action. "error" resumes scanning, and any other value opens
   * the doctor page for doctorUserId and closes the scanner. Only button index 0 acts, and every
   * index returns true.
   */
  public final void showAlarmDialog(final String message, final String outcome)
  {
    this.alarmDialog = new AlarmDialog(this, 2, new IRespCallBack()
    {
      @Override
      public final boolean onResponse(int button, Object... params)
      {
        if (button == AlarmDialog.CONFIRM) {
          if (outcome.equals("error")) {
            IHScanQrCodeActivity.this.alarmDialog.dismiss();
            IHScanQrCodeActivity.this.restartPreview();
          } else {
            IHScanQrCodeActivity.this.restartPreview();
            Intent intent = IHDoctorDetailActivity.createIntent(IHScanQrCodeActivity.this, IHScanQrCodeActivity.this.doctorUserId);
            IHScanQrCodeActivity.this.startActivity(intent);
            IHScanQrCodeActivity.this.alarmDialog.dismiss();
            IHScanQrCodeActivity.this.finish();
          }
        }
        return true;
      }
    }, "", message);
    this.alarmDialog.show();
  }
}
