/*
 * Camera shot activity that ties a picture listener to the resume and pause cycle. onResume adds a
 * new listener to devicePicController and starts the controller; onPause removes that same
 * listener and stops it. A success result is unbound and then passed to onPictureUploaded, while
 * an error is only unbound. Pictures that reach handlePicture are saved through saveDevicePicture.
 */
package com.jalriro.app.camshot;

import android.graphics.Bitmap;

import javax.inject.Inject;

import unnamed.ErrorCode;
import unnamed.DevicePicResult;
import unnamed.DevicePicRequest;
import unnamed.ResultListener;
import unnamed.ResultListenerAdapter;
import unnamed.Tracker;

/**
 * 拍照活动的扩展类
 * 
 *
 */
public class CamShotActivityX extends CamShotActivity
{
	/**
	 * Filled by the inject adapter before the CamShotActivity fields are injected; it stays null
	 * until then.
	 */
	@Inject protected Tracker tracker2 = null;
    
	/**
	 * Built anew on each attachPictureListener call and kept so detachPictureListener can remove
	 * that same instance from devicePicController.
	 */
	private ResultListener<DevicePicRequest, DevicePicResult> listener = null;
	
    /**
     * 视图准备就绪
     */
	@Override
    public void onResume() 
    {
        super.onResume();
        
        //注册监听并启动
        this.attachPictureListener();        
    }

    /**
     * 离开页面
     */
    @Override
    public void onPause() 
    {
        super.onPause();
        
        //注销监听并停止
        this.detachPictureListener();
    }
    
    /**
     * 注册图片监听并启动
     */
    private void attachPictureListener()
    {
        listener = new ResultListenerAdapter<DevicePicRequest, DevicePicResult>() 
		{
			@Override
			public void onSuccess(DevicePicRequest request, DevicePicResult response) 
			{
				// The unbind call runs before the response is handed to onPictureUploaded.
				super.unbindSuccess(devicePicController);
				
				//处理返回的图片消息
				CamShotActivityX.this.onPictureUploaded(response);
			}
			
			// On error onPictureUploaded is never called; only unbindError runs.
			@Override
			public void onError(DevicePicRequest request, ErrorCode errorCode)
			{
				//显示错误信息
				super.unbindError(devicePicController);
			}
		};
		
		//注册监听
		devicePicController.addListener(listener);
		
		// start comes after addListener, so results from the started controller find the listener
		// already registered.
		devicePicController.start();
    }
    
    /**
     * 注销监听并停止
     * 在活动暂停时调用
     */
    private void detachPictureListener()
    {
    	//注销监听 
    	devicePicController.removeListener(listener);
    	
    	devicePicController.stop();
    }

    /**
     * 处理图片
     */
	@Override
	protected void handlePicture(Bitmap image) 
	{
		//保存图片
		this.saveDevicePicture(image);
	}
}
