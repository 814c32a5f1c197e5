/*
 * Supplies a single header row for a timer list, whose only item is the title given to the
 * constructor. When the row is built, getView reads the chosen language from LanguageDatabase,
 * seeding a default row if the table is empty. It then fills the column captions with the label
 * set for that language and the title view with the title.
 */
package com.belrovik.farahooshsmarthome;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public  final  class AddTimerAdapter extends BaseAdapter {
    String title ;
    LayoutInflater inflater;
    LanguageDatabase languageDb ;
    /**
     * Set by getView to "0", "1" or "2" from the language table before the captions are chosen.
     */
    public String langIndex;

    public AddTimerAdapter(Context context, String title){

        this.title=title;

        languageDb = new LanguageDatabase(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public int getCount() {

        // Always one row, so position is always 0 and getItem can ignore it.
        return 1;
    }

    @Override
    public Object getItem(int position) {

        return title;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
// row ui implementation:
        convertView = inflater.inflate(R.layout.listview_addtimer,null);

        TextView titleTextView = (TextView) convertView
                .findViewById(R.id.textView22);
        TextView textView2 = (TextView) convertView
                .findViewById(R.id.item_name);
        TextView day = (TextView) convertView
                .findViewById(R.id.day);
        TextView start_time = (TextView) convertView
                .findViewById(R.id.start_time);
        TextView end_time= (TextView) convertView
                .findViewById(R.id.time_end);
        TextView status= (TextView) convertView
                .findViewById(R.id.status);



        // read the selected language; insert the default row and read again when the table is empty
        while (true) {
            Cursor data = languageDb.getLanguages();

            if(data.getCount() != 0) {
                while (data.moveToNext()) {
                    // matches needs the whole value to equal "1". The checks run in column order
                    // over every row, so the last flagged column of the last row wins; a row with
                    // columns 1 and 3 both "1" gives "2".
                    if (data.getString(1).matches("1")) {
                        langIndex = "0";//persian
                    }
                    if (data.getString(2).matches("1")) {
                        langIndex = "1";//english
                    }
                    if (data.getString(3).matches("1")) {
                        langIndex = "2";//turkish
                    }
                }
                data.close();
                break;
            } else {
                data.close();
                // An empty table is seeded with column 1 flagged, and the next pass reads it back
                // as "0". If the insert fails, the loop stops without setting langIndex.
                boolean insertData = languageDb.insertLanguage("1", "0", "0");
                if (!insertData) {
                    break;
                }
            }
        }


        // Index "0" takes the first label set, "1" the English captions and "2" the third set. Any
        // other value leaves the layout's own captions in place.
        if(langIndex.matches("0")){
            textView2.setText("\u0646\u0627\u0645 ");
            day.setText("\u0631\u0648\u0632");
            start_time.setText("\u0627\u0632");
            end_time.setText("\u062a\u0627 ");
            status.setText("\u0648\u0636\u0639\u06cc\u062a");
        }
        else if (langIndex.matches("1")){
            textView2.setText("Name");
            day.setText("Day");
            start_time.setText("Start");
            end_time.setText("End");
            status.setText("Status");
        }else if (langIndex.matches("2")){
            textView2.setText("ad");
            day.setText("g\u00fcn");
            start_time.setText(" Dan");
            end_time.setText("kadar");
            status.setText("Durum");
        }

        titleTextView.setText(title);



        return convertView;
    }



}
