/*
 * Fills a list view with RowItem entries, each row showing the item's image and part name in an
 * asset font. When the app language is not English, the name is translated through Languages
 * before display. Rows are recycled, and their views are cached in a holder kept in the row's tag.
 */
package com.callano.learngermanfree;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends ArrayAdapter {

    /**
     * Mirrors the items passed to add. getCount and getItem read only this list, so only items
     * added through add are shown.
     */
    List list = new ArrayList();
    Languages languages = new Languages();

    public CustomAdapter(Context context, int resourceID) {
        super(context, resourceID);
    }

    @Override
    public void add(Object object) {
        super.add(object);
        list.add(object);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int index) {
        return this.list.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        dataHandler handler;

        // A new row is inflated once and its views and font are stored in the tag. A recycled row
        // reuses them.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.rowlayout, parent, false);
            handler = new dataHandler();
            handler.im = row.findViewById(R.id.imageView); //from the imported xml
            handler.tx = row.findViewById(R.id.textName); //from the imported xml
            Typeface type = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Cooper_Std_Black.ttf");
            handler.tx.setTypeface(type);
            row.setTag(handler);
        } else {
            handler = (dataHandler) row.getTag(); //reuse the handler stored on the recycled row
        }
        RowItem RI = (RowItem) this.getItem(position);

        handler.im.setImageResource(RI.getImageId());
        handler.tx.setText(RI.getPartName());

        // The name is dashed and lowercased for lookup, translated, then spaced and capitalised:
        // "Wild Animals" is looked up as "wild-animals".
        if(!MainActivity.AppLanguage.equals("English")) {
            String word = getWordWithDash(RI.getPartName());
            word = languages.getword(this.getContext(), word);
            word = getWordWithOutDash(word);
            handler.tx.setText(word);
        }

        return row;
    }

    //holds the views of a row
    private class dataHandler {
        ImageView im;
        TextView tx;
    }

    public String getWordWithDash(String PartName) {
        // Spaces become dashes after trimming, then the result is lowercased.
        String st = PartName.trim().replace(" ", "-").toLowerCase();

        return st;
    }

    public String getWordWithOutDash(String PartName) {
        String st = PartName.trim();
        st = st.replace("_", " ").replace("-", " ");
        // An empty string throws at substring(0, 1).
        st = st.substring(0, 1).toUpperCase() + st.substring(1, st.length()).toLowerCase();
        return st;
    }
}
