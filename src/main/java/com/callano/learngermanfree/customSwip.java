/*
 * PagerAdapter for the image slider, whose page count is the length of imageResources. Pages are
 * built from ContentsActivity's static state: instantiateItem sets ContentsActivity.CurrentIndex
 * and calls showIndex, then reads imageID and txtContent, so that order must be kept. The caption
 * is the formatted word, or a translation when AppLanguage is not English. ViewPager can build
 * neighbouring pages before they are shown, so CurrentIndex holds the page built last.
 */
package com.callano.learngermanfree;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

public class customSwip extends PagerAdapter {

    /**
     * Refreshed from ContentsActivity.GetFileSize each time a page is built.
     */
    public static int FileSize;
    /**
     * Replaced by the array-copy constructor; getCount returns its length.
     */
    public int [] imageResources = new int[724];
    public String ForeignWord;
    public String displayName ;
    Languages languages =new Languages();

    private Context ctx;
    private LayoutInflater layoutInflater;

    public customSwip(Context ctx) {

        this.ctx = ctx;
    }

    /**
     * Inflates a page without attaching it (attachToRoot is false) only to read its caption text
     * into displayName; the ImageView is looked up but not used.
     */
    public customSwip(ViewGroup itemView,int PartIndex) {

         ctx = itemView.getContext();
         layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View item_view = layoutInflater.inflate(R.layout.activity_slider, itemView, false);

        ImageView imageView = item_view.findViewById(R.id.swip_image_view);
        TextView imageCount = item_view.findViewById(R.id.imageCount);
        displayName = (String) imageCount.getText();




    }

        /**
         * Copies ContentsActivity.resArray and takes its context from
         * ContentsActivity.contentsActi; both must be set before this constructor runs.
         */
        public customSwip(int [] imageResource)
    {
        this.imageResources= Arrays.copyOf(ContentsActivity.resArray,ContentsActivity.resArray.length);
        this.ctx = ContentsActivity.contentsActi;

    }


    @Override
    public int getCount() {
        return  imageResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // The inflater is fetched for every page because the constructors other than the ViewGroup
        // one never set it.
        layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View item_view = layoutInflater.inflate(R.layout.activity_slider, container, false);

        ImageView imageView = item_view.findViewById(R.id.swip_image_view);
         TextView imageCount = item_view.findViewById(R.id.imageCount);
         Typeface myFont = Typeface.createFromAsset(this.ctx.getAssets(), "fonts/arial_rounded.ttf");
         imageCount.setTypeface(myFont);


        ContentsActivity.CurrentIndex=position;

        ContentsActivity.showIndex();

        imageView.setImageResource(ContentsActivity.imageID);

        String MyDisplayName= ContentsActivity.txtContent.getText().toString();
        // "red_apple" becomes "Red apple"; an empty caption after trimming would make substring
        // throw.
        MyDisplayName = MyDisplayName.trim()
                .replace("_"," ")
                .replace("-"," ");
        String capMyDisplayName = MyDisplayName.substring(0, 1).toUpperCase() + MyDisplayName.substring(1,MyDisplayName.length()).toLowerCase();


        imageCount.setText("");
        imageCount.setText(capMyDisplayName);
        FileSize= ContentsActivity.GetFileSize();
        displayName=capMyDisplayName;



        // For any language other than English, the caption is replaced by the word from
        // Languages.getword, passed through ContentsActivity.readyToShowName.
        if(!MainActivity.AppLanguage.equals("English")){

            imageCount.setText("");

            String mytext =ContentsActivity.readyToShowName(languages.getword(ContentsActivity.contentsActi, ContentsActivity.txtContent.getText().toString() ));

             imageCount.setText(mytext);
            ForeignWord=mytext;

        }


        container.addView(item_view);

        return  item_view;


}

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added and returned.
        container.removeView((View)object);
    }




}
