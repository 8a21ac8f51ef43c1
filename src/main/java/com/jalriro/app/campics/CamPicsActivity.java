/*
 * Shows a camera's pictures as swipeable pages and offers save, delete and refresh from a titlebar
 * menu. onCreate reads the camera, the request parameters and an optional starting picture from
 * the intent. Each resume, pull-to-refresh, menu refresh or successful delete calls loadData; a
 * non-empty result builds a new pager adapter and selects the starting picture. The inner adapter
 * maps each page's URL to its views and fills them when ImageLoader reports the bitmap, while the
 * activity is a second ImageLoader listener used only to save the current picture to the gallery.
 */
package com.jalriro.app.campics;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applidium.shutterbug.FetchableImageView;
import com.jalriro.appexp.android.JalriroXmppLifecycleDispatchActivityWithTitlebarAndAds;
import com.jalriro.camtalk.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import unnamed.ResultCallback;
import unnamed.CameraHelper;
import unnamed.AppObject;
import unnamed.CamPicsApi;
import unnamed.DeleteRequest;
import unnamed.DeleteResponse;
import unnamed.DevicePicDeleteController;
import unnamed.DialogCallback;
import unnamed.Dialogs;
import unnamed.ErrorCode;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;
import unnamed.Loading;
import android.support.v4.view.PagerAdapter;
import unnamed.PicItem;
import unnamed.CamPicsResult;
import unnamed.CamPicsRequest;
import unnamed.PicViewHolder;
import unnamed.PtrHelper;
import unnamed.RefreshListener;

public class CamPicsActivity extends JalriroXmppLifecycleDispatchActivityWithTitlebarAndAds implements ImageLoader.Listener {

	@Inject
	CameraHelper cameraUtil =null;

	@Inject
	CamPicsApi controller = null;

	@Inject
	DevicePicDeleteController deleteController= null;

	private AppObject camera = null;

	/**
	 * Passed to loadPics, and on a load error to parsePics as the fallback source of the list.
	 */
	private String requestParams = null;

	/**
	 * The picture to open first. When null the pager keeps the new adapter's page 0.
	 */
	private AppObject devicePic = null;

	/**
	 * Keeps its last value when no item matches devicePic, so a reload that no longer contains the
	 * starting picture reselects the old index.
	 */
	private int selectedIndex = 0;

	/**
	 * Null until a load or fallback yields items. The save and delete actions return early while
	 * it is null.
	 */
	private CamPicsResult picList = null;

	private ViewPager viewPager = null;

	private PtrFrameLayout ptrFrame;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cam_pics);

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		// The intent must carry extras, and aoCamera must be non-null because its title and id are
		// read. aoDevicePic may be absent.
		camera = (AppObject) this.getIntent().getExtras().get("aoCamera");
		requestParams = (String) this.getIntent().getExtras().get("requestParams");
		devicePic = (AppObject) this.getIntent().getExtras().get("aoDevicePic");
		
        setTitlebar(camera.getTitle(), R.string.done_left,
                R.string.action);

		initPullRefresh();
	}

	private void initPullRefresh() {
		ptrFrame = (PtrFrameLayout) findViewById(R.id.ptr_frame);
		PtrHelper.setupRefresh(this, ptrFrame, new RefreshListener() {
			@Override public void onRefresh() {
				// Pull-to-refresh uses the same load path as resume.
				loadData();
			}
		});
	}


	@Override public void onResume() {
		super.onResume();
		// Loading here rather than in onCreate reloads the list every time the activity comes back
		// to the foreground, including the first start.
		loadData();
	}

    private void loadData() {
        // The callback is installed on the shared controller before loadPics starts, so the
        // response reaches these handlers.
        controller.setCallback(new ResultCallback<CamPicsRequest, CamPicsResult>() {

            @Override public void onSuccess(CamPicsRequest params, CamPicsResult result) {
            	unbindSuccess(controller);
                Loading.hide();
                showPictures(result);
                
            }

            @Override public void onError(CamPicsRequest params, ErrorCode error) {
            	// On error the list is rebuilt from requestParams through parsePics instead of
            	// being left empty. The no-pictures dialog appears only if that rebuild also
            	// yields nothing.
            	unbindError(controller);
                Loading.hide();
                showPictureList();
            }
        });
        Loading.show(this, getString(R.string.Load));
        controller.loadPics(requestParams);
    }

	private void showPictureList() {
		showPictures(controller.parsePics(requestParams));
	}

	private void showPictures(CamPicsResult content) {
        // A null result and an empty result both lead to the dialog. Confirming it closes the
        // activity; cancelling leaves it open with whatever pager it had.
        if (content != null && content.hasItems()) {
            this.picList = content;
            setupPager();

        } else {
            Dialogs.showMessage(CamPicsActivity.this, getString(R.string.campics_no_pic),
                    null, false, new DialogCallback() {

                        @Override public void onConfirm(String params, boolean retry) {
                            finish();
                        }

                        @Override
                        public void onCancel(String params) {
                        }
                    });
        }
	}
	
    private void setupPager() {
		// runOnUiThread runs at once on the main thread and otherwise posts, so either way the
		// adapter is installed before the setCurrentItem posted below.
		this.runOnUiThread(new Runnable(){
			@Override
			public void run() {
		        // A new adapter per load starts with an empty URL-to-holder map.
		        CamPicsPageAdapter adapter = new CamPicsPageAdapter();
		        adapter.setPicList(picList);
		        viewPager.setAdapter(adapter);		
		}});

        if (picList.hasItems() && devicePic != null) {
        	// The search runs on the calling thread. If devicePic's id matches item 3,
        	// selectedIndex becomes 3 and the pager shows "4 / n". Item ids must be non-null
        	// because equals is called on them.
        	for(int i = 0;i<picList.size(); i++){
        		if(picList.get(i).getId().equals(devicePic.getId())){
        			selectedIndex = i;
        			break;
        		}
        	}
        	this.runOnUiThread(new Runnable(){
    			@Override
    			public void run() {
    				// ViewPager clamps an index past the end to the last page, so a stale
    				// selectedIndex after a shorter reload still lands on a valid page.
    				viewPager.setCurrentItem(selectedIndex, true);
    			}});
        }

	}
    class CamPicsPageAdapter extends PagerAdapter implements ImageLoader.Listener {

        private CamPicsResult picList = null;
        /**
         * Two items with the same URL share one entry, and the later page overwrites it.
         */
        private Map<String, PicViewHolder> holdersByUrl = new HashMap<String, PicViewHolder>();

        private CamPicsPageAdapter() {
        }

        public void setPicList(CamPicsResult picList) {
            this.picList = picList;
        }

        @Override public int getCount() {
            return picList == null ? 0 : picList.size();
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity check
            // is enough.
            return view == object;
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
        	final PicItem item = picList.get(position);
            // Positions are zero-based, so the counter set below reads "1 / 5" for position 0 of
            // five pictures.
            final View viewGroup = getLayoutInflater().inflate(R.layout.cam_pic, container, false);

            ((TextView)viewGroup.findViewById(R.id.camPicDate)).setText(item.getUserAgent());
            ((TextView)viewGroup.findViewById(R.id.camPicCount)).setText((position+1) +" / "+ picList.size());

            // The status view is left as inflated until onImageLoaded hides it or onImageFailed
            // writes the failure text into it.
            TextView status = (TextView)viewGroup.findViewById(R.id.camPicStatus);
            
            FetchableImageView image = (FetchableImageView)viewGroup.findViewById(R.id.camPicImage);

            
            ((ViewPager) container).addView(viewGroup, 0);

            // The holder is registered before the load starts, so the callback can find this page
            // whenever it arrives.
            PicViewHolder holder = new PicViewHolder(item, image, status);
            holdersByUrl.put(item.getUrl(), holder);
            loadImage(item);

            return viewGroup;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
        	PicItem item = picList.get(position);
            // Removing the holder turns later callbacks for this URL into no-ops.
            holdersByUrl.remove(item.getUrl());
            ((ViewPager) container).removeView((View)object);
        }

        private void loadImage(PicItem item) {
            // The adapter is the listener here, not the activity, so display loads never trigger a
            // gallery save.
            ImageLoader.getInstance(CamPicsActivity.this).load(item.getUrl(), this, -1, -1);
        }

        @Override public void onImageLoaded(ImageLoader loader, Bitmap bmp, String url) {
            if (bmp != null) {
                PicViewHolder holder = holdersByUrl.get(url);
                //the view could be re-allocated for another url (when scrolling), check again
                if (holder != null) {
                    holder.getStatus().setVisibility(View.GONE);
                    FetchableImageView image = holder.getImage();
                    bmp = cameraUtil.rotateToPortrait(bmp);
                    image.setImageBitmap(bmp);
                    image.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override public void onImageFailed(ImageLoader loader, String url) {
            // Only the status text changes; the image view is left as it was.
            PicViewHolder holder = holdersByUrl.get(url);
            if (holder != null) {
                TextView status = holder.getStatus();
                status.setText(R.string.campic_failed);
            }
        }
    }
    @Override
    public void onRightButtonClick(int pos) {
    	// The button position is ignored; any right-button click opens the menu.
    	showActionMenu();
    }
    
    protected void showActionMenu() {
        final String saveLabel = getString(R.string.save_pic_gallery);
        final String deleteLabel =  getString(R.string.delete_pic);
        final String refreshLabel =  getString(R.string.Refresh);
        final CharSequence items[];
        List<CharSequence> list = new ArrayList<CharSequence>();
        list.add(saveLabel);
        list.add(deleteLabel);
        list.add(refreshLabel);
		items = list.toArray(new CharSequence[list.size()]);
        Dialogs.showList(CamPicsActivity.this, getString(R.string.action), items, new ItemClickListener() {
            @Override public void onItemClick(int position) {
                // Choices are matched by label text, not by position. With the order save, delete,
                // refresh, position 1 equals deleteLabel and calls deletePic. If two labels had
                // equal text, the first matching branch would win.
                if (items[position].equals(saveLabel)) {
                   savePicToGallery();
                }
                else  if (items[position].equals(deleteLabel)) {
                    deletePic();
                }
                else  if (items[position].equals(refreshLabel)) {
                    loadData();
                }
            }
        });

	}
    
	private void savePicToGallery() {
		if (picList == null) {
			return;
		}
		// Acts on whichever page is showing now, not on selectedIndex.
		int index = viewPager.getCurrentItem();
		PicItem item = picList.get(index);
		
        // The activity is the listener here, so the bitmap goes to onImageLoaded below and into
        // the gallery instead of onto a page.
        ImageLoader.getInstance(this).load(item.getUrl(), this, -1, -1);
	}

    @Override 
    public void onImageLoaded(ImageLoader loader, Bitmap bmp, String url) {
        if (bmp != null) {
        	// Rotated the same way as on screen so the saved picture matches what was shown. A
        	// null bitmap saves nothing.
        	bmp = cameraUtil.rotateToPortrait(bmp);
            saveBitmapToGallery(bmp);
        }
	}

    /**
     * Save failures are dropped without any message.
     */
    @Override public void onImageFailed(ImageLoader loader, String url) {
	}
    
    private void saveBitmapToGallery(Bitmap bmp) {
    	MediaStore.Images.Media.insertImage(this.getContentResolver(), bmp, "TBD","TBD");	
	}

	private void deletePic() {
		
		if (picList == null) {
			return;
		}
		int index = viewPager.getCurrentItem();
		final PicItem item = picList.get(index);
		
		
        // The spinner is shown before the request, and both callback branches hide it.
        Loading.show(this, getString(R.string.Load));
        
        deleteController.setCallback(new ResultCallback<DeleteRequest, DeleteResponse>() {

            // After a successful delete the list is reloaded, which replaces the adapter.
            @Override public void onSuccess(DeleteRequest params, DeleteResponse result) {
            	unbindSuccess(deleteController);
                Loading.hide();
                //refresh pic list
                loadData();
                
            }

            @Override public void onError(DeleteRequest params, ErrorCode error) {
            	unbindError(deleteController);
                Loading.hide();
                // The retryable flag decides whether the dialog offers a retry. Confirming with
                // retry calls deletePic again, which re-reads the current page rather than reusing
                // this item.
                final boolean retryable = error.isRetryable();
                
                Dialogs.showErrorDialog(
                			CamPicsActivity.this,
                			getString(R.string.pic_delete_failed),
                			getErrorMessage(error),
                			true,
                			retryable,
                 			new DialogCallback() {
                        @Override public void onConfirm(String params, boolean retry) {
                            if (retry) {
                            	deletePic();
                            }
                        }

                        @Override public void onCancel(String params) {
                        }
                    });
            }
        });
		// Deletion is keyed by the item's source URL, the camera id and the item id. The outcome
		// arrives through the callback set above.
		deleteController.delete(item.getSourceUrl(), camera.getId(), item.getId());

	}
}
