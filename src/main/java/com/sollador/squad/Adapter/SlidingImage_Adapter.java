/*
 * Shows banner images in a ViewPager, one page per entry of the given list. Each page loads its
 * image from the server base URL plus the entry's relative image path, with a fallback drawable on
 * error. Tapping the image opens the address list screen and passes that entry's sub-category id.
 */
package com.sollador.squad.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.sollador.squad.Activity.AddressListActivity;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.R;
import com.sollador.squad.Response.BannerData;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;

/**
 * The list is held by reference, so the pager count follows it; after changing it, callers must
 * notify the adapter.
 */
public class SlidingImage_Adapter extends PagerAdapter {


    private ArrayList<BannerData> bannerList;
    private Context context;


    public SlidingImage_Adapter(Context context, ArrayList<BannerData> bannerData) {
        this.context = context;
        this.bannerList = bannerData;
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key, so an identity check
        // is enough to match a page to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View imageLayout = inflater.inflate(R.layout.pager_banner_image, container, false);
        ImageView imageView = imageLayout
                .findViewById(R.id.img_banner);

        // The banner path is relative and is appended to BASE_URL, so the path must not begin with
        // a second slash.
        String url = AppConstant.BASE_URL + bannerList.get(position).getSub_img_url();
        setImage(imageView, url);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "This page was clicked: " + position);
                // The screen is opened with type 3 and the sub-category id of the tapped banner.
                // The position is captured when the page is created.
                Intent intent = new Intent(context, AddressListActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("id", bannerList.get(position).getSub_cat_id());
                context.startActivity(intent);
            }
        });

        // The pager does not attach pages itself; without this call the page would never be shown.
        container.addView(imageLayout);

        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page's root view is removed; the key object is that same view.
        container.removeView((LinearLayout) object);
    }


    private void setImage(ImageView imageView, String url) {
        Picasso.with(context).load(url).error(R.drawable.ic_account_box).into(imageView);
    }


}
