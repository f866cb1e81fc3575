/*
 * Shows a swipeable full-screen gallery of images passed in by the starting intent, with a
 * current/total counter, a back button and a save button. onCreate reads the extras, then
 * initViewPager builds one zoomable image view per URL and hands the list to ViewPagerAdapter,
 * which only attaches and detaches those prebuilt views. Images load lazily: onPageSelected
 * fetches the bitmap for the selected page with Picasso, from the network for http or https URLs
 * and from a file path otherwise. onClick fetches the current page's image again and inserts it
 * into the device media store.
 */
package com.zalrevik.qunina.ui.usercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.BaseActivity;
import com.zalrevik.qunina.ui.view.ZoomImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看
 *
 */
public class PhotoPreviewActivity extends BaseActivity implements View.OnClickListener
{
    private final String TAG = PhotoPreviewActivity.class.getSimpleName();
    
    @InjectView(R.id.currentIndex)
    TextView tv_currentIndex;
    @InjectView(R.id.back)
    ImageView iv_back;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Built by createImageViews with one entry per URL; index i shows imageUrls.get(i), and the
     * adapter shares this same list.
     */
    private List<ImageView> views;
    
    @InjectView(R.id.totalIndex)
    TextView tv_totalIndex;
    
    @InjectView(R.id.saveButton)
    ImageButton saveButton;
    
    private ArrayList<String> imageUrls = new ArrayList<String>();
    
    /**
     * Page to open first, read from the intent; it stays -1 until onCreate runs.
     */
    private int currentIndex = -1;
    
    private int totalIndex = -1;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photot_preview_activity);
        // Binding must follow setContentView so the injected fields are non-null before the
        // listeners below are set.
        ButterKnife.inject(this);
        
        saveButton.setOnClickListener(this);
        
        Intent intent = getIntent();
        currentIndex = intent.getIntExtra("currentIndex", -1);
        // The intent is expected to carry an imageUrls list; its size sets both the page count and
        // the total label.
        imageUrls = intent.getStringArrayListExtra("imageUrls");
        tv_totalIndex.setText(String.valueOf(imageUrls.size()));// 显示所有图片的数量
        
        iv_back.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // 退出当前界面，返回上一界面
                finish();
            }
        });
        
        initViewPager();
        
    }

    

    
    /**
     * <pre>
     * viewPage初始化界面
     * </pre>
     */
    private void initViewPager() {
        createImageViews(imageUrls.size());
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(views);
        viewPager.setAdapter(viewPagerAdapter);
        
        viewPager.setOnPageChangeListener(onPageChangeListener);
        
        // 此处是解决，当第一张图片时，加载不了
        if (currentIndex == 0) {
            // ViewPager only reports a page change when the item actually changes, and a fresh
            // pager already sits on page 0, so page 0 is loaded by calling the listener directly.
            onPageChangeListener.onPageSelected(0);
        }
        
        // For any other index this triggers onPageSelected, which loads that image.
        viewPager.setCurrentItem(currentIndex);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener()
    {
        
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }
        
        @Override
        public void onPageSelected(final int position)
        {
            // Each selection fetches the image again, even for a page shown before; the progress
            // shown here is hidden by either Picasso callback.
            showProgress("正在加载");
            String imageUrl = imageUrls.get(position);
            // 下载网络图片
            if (imageUrl.startsWith("http:") || imageUrl.startsWith("https:")) {
                    Picasso.with(PhotoPreviewActivity.this).load(imageUrl).fetch(new Target()
                    {
                        
                        @Override
                        public void onSuccess(Bitmap bitmap)
                        {
                            // The callback writes into the view at the captured position, so a
                            // late result still lands on its own page even if the user has swiped
                            // on.
                            views.get(position).setImageBitmap(bitmap);
                            hideProgress();
                        }
                        
                        @Override
                        public void onError()
                        {
                            hideProgress();
                        }
                    });
            }
            else
            {
                // 加载本地图片
                final File file = new File(imageUrl);
                Picasso.with(PhotoPreviewActivity.this).load(file).fetch(new Target()
                {
                    
                    @Override
                    public void onSuccess(Bitmap bitmap)
                    {
                        views.get(position).setImageBitmap(bitmap);
                        hideProgress();
                    }
                    
                    @Override
                    public void onError()
                    {
                        hideProgress();
                    }
                });
            }
            
            // The counter is 1-based: position 2 shows 3.
            tv_currentIndex.setText(String.valueOf(position + 1));
        }
        
        @Override
        public void onPageScrollStateChanged(int state)
        {
            
        }
        
    };
    
    /**
     * Pages are the prebuilt views themselves, so each view doubles as its own page key.
     */
    class ViewPagerAdapter extends PagerAdapter
    {
        
        private List<ImageView> views;
        
        public ViewPagerAdapter(List<ImageView> views)
        {
            this.views = views;
        }
        
        @Override
        public int getCount()
        {
            return views.size();
        }
        
        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }
        
        @Override
        public int getItemPosition(Object object)
        {
            
            // The default keeps every page where it is, which holds because the view list is built
            // once in onCreate and never replaced.
            return super.getItemPosition(object);
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removed views stay in the list and keep their bitmap, so returning to the page
            // reattaches the same view.
            container.removeView(views.get(position));
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            container.addView(views.get(position),0);
            return views.get(position);
        }
    }
    
    /**
     * <pre>
     *		创建ImageView展示图片，默认使用缩放处理类
     * </pre>
     * 
     * @param numViews
     */
    private void createImageViews(int numViews)
    {
        views = new ArrayList<ImageView>();
        for (int i = 0; i < numViews; i++)
        {
            // Each view fills the pager and stays blank until its page is selected.
            ZoomImageView imageView = new ZoomImageView(this);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(mParams);
            
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setMaxZoom(4f);
            
            views.add(imageView);
        }
        
    }
    
    private Bitmap getRevisedBitmap(File file)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the file at full resolution with no downscaling.
        options.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        return bitmap;
        
    }

    @Override
    public void onClick(View v)
    {
        if(v.getId() == R.id.saveButton) {
            // 保存当前显示的图片
            String imageUrl = imageUrls.get(viewPager.getCurrentItem());
            // This check needs the double slash, so it is stricter than the one in onPageSelected.
            if(imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
                Picasso.with(this).load(imageUrl).fetch(new Target()
                {
                    
                    @Override
                    public void onSuccess(Bitmap bitmap)
                    {
                        // insertImage stores the bitmap in the shared image collection with no
                        // title or description.
                        MediaStore.Images.Media.insertImage(PhotoPreviewActivity.this.getContentResolver(), bitmap, null, null);
                        showMessage("保存成功");
                        hideProgress();
                    }
                    
                    @Override
                    public void onError()
                    {
                        showMessage("保存失败");
                        hideProgress();
                    }
                });
            }else {
                Picasso.with(this).load(new File(imageUrl)).fetch(new Target()
                {
                    
                    @Override
                    public void onSuccess(Bitmap bitmap)
                    {
                        MediaStore.Images.Media.insertImage(PhotoPreviewActivity.this.getContentResolver(), bitmap, null, null);
                        showMessage("保存成功");
                        hideProgress();
                    }
                    
                    @Override
                    public void onError()
                    {
                        showMessage("保存失败");
                        hideProgress();
                    }
                });
            }
        }
    }
    
}
