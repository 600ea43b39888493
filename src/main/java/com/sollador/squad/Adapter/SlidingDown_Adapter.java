/*
 * Supplies ViewPager banner pages from a list of BannerData. Each page is inflated and shows its
 * image from the server. A tap opens AddressListActivity with type 3 and the banner's sub-category
 * id under "id". The inflated view doubles as the page key, so instantiateItem adds and returns
 * it, isViewFromObject compares by identity and destroyItem removes it.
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

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sollador.squad.Activity.AddressListActivity;
import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.R;
import com.sollador.squad.Response.BannerData;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;

public class SlidingDown_Adapter extends PagerAdapter {
    private Context context;
    private ArrayList<BannerData> bannerList;

    public SlidingDown_Adapter(Context context,ArrayList<BannerData> bannerData ) {
        this.context = context;
        this.bannerList = bannerData;
    }

    @Override
    public int getCount() {
        return bannerList.size();
    }

    @Override
    public boolean isViewFromObject( View view, Object object) {
        // The page key is the inflated view itself; the root of pager_banner_image must be a
        // LinearLayout for the cast in destroyItem to succeed.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final View view = LayoutInflater.from(context).inflate(R.layout.pager_banner_image, container, false);

        final ImageView imgBanner = view.findViewById(R.id.img_banner);

        // Unlike the list adapters, every page requests an image, with the path appended to
        // AppConstant.BASE_URL.
        String imageUrl = AppConstant.BASE_URL + bannerList.get(position).getSub_img_url();
        setImage(imgBanner, imageUrl);

        imgBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the tapped page index at error level under the "TAG" tag.
                Log.e("TAG", "This page was clicked: " + position);
                Intent intent = new Intent(context, AddressListActivity.class);
                intent.putExtra("type", 3);
                // The id travels under "id", whereas AmcAdapter's type-2 launch uses "idd".
                intent.putExtra("id", bannerList.get(position).getSub_cat_id());
                context.startActivity(intent);
            }
        });
        // PagerAdapter needs the page added to the container here; inflate was called with attach
        // false, so nothing else adds it.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout) object);
    }

    /**
     * Asynchronous Picasso load showing R.drawable.ic_account_box if the request fails.
     */
    private void setImage(ImageView imageView, String url) {
        Picasso.with(context).
                load(url)
                .error(R.drawable.ic_account_box).into(imageView);
    }

}
