/*
 * Shows a pick-a-city list and returns the chosen city's name and code to the caller through
 * setResult before finishing. The list has a top row with the stored located city, a second row
 * with up to six hot cities, and then every city sorted by pinyin with a letter heading before the
 * first city of each letter. onCreate reads the stored city, wires the RecyclerView and side bar,
 * and only when that stored city is non-empty fetches all cities, builds sort keys, sorts them and
 * refreshes the adapter. The inner adapter reads the activity's lists directly and offsets city
 * positions by two for the two fixed rows, which the side-bar scroll also has to add.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AllCityData;
import com.sylevo.cp365.customview.CiciFullyLinearLayoutManager;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.sortlistview.CharacterParser;
import com.sylevo.cp365.sortlistview.PinyinComparator;
import com.sylevo.cp365.sortlistview.SideBar;
import com.sylevo.cp365.sortlistview.SortModel;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class IHSelectCityActivity extends BaseActivity {

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.sidrbar)
    SideBar sideBar;
    Context context = this;
    /**
     * Text for the top row. The city fetch in onCreate runs only when this is non-empty.
     */
    private String locateCity = "";
    /**
     * Set by the click handlers just before it is put into the result. In the full-list handler it
     * keeps its earlier value when no name matches.
     */
    String selectedCityCode = "";
    /**
     * Server cities in server order. They are used to build the sort keys and to look up a code
     * from a clicked name.
     */
    List<AllCityData.DataEntity> cityList = new ArrayList<>();
    List<AllCityData.DataEntity> hotCityList = new ArrayList<>();
    /**
     * Reassigned to the sorted list after each successful fetch. Adapter position p maps to index
     * p - 2 here.
     */
    List<SortModel> sortedCities = new ArrayList<>();
    CharacterParser characterParser;
    PinyinComparator pinyinComparator;
    MyCityListAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hos_city_new);

        //初始化定位信息
        locateCity = CaiboSetting.getString2(this, "CITY", "");

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        CiciFullyLinearLayoutManager linearlayoutManager = new CiciFullyLinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(linearlayoutManager);

        cityAdapter = new MyCityListAdapter(this);
        mRecyclerView.setAdapter(cityAdapter) ;

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter's char is compared with each sort letter. The result is an
                // index into sortedCities, so 2 is added to skip the two fixed rows. Example: if
                // the first "B" city is at index 3, the list scrolls to adapter position 5. -1
                // means no city has that letter.
                int itemPosition = cityAdapter.getPositionForSection(s.charAt(0));
                if (itemPosition != -1) {
                    mRecyclerView.smoothScrollToPosition(itemPosition + 2);
                }
            }
        });

        // With no stored city nothing is fetched. sortedCities then stays empty and the list shows
        // only the two fixed rows.
        if (!StringUtil.isEmpty(locateCity)) {
            showImageLogoDialog();
            bindObservable(mAppClient.getAllCity(), new Action1() {
                               @Override
                               public void call(Object o) {
                                   AllCityData data = (AllCityData) o;
                                   // Only code "0000" updates the lists. Any other code leaves
                                   // them as they were and just closes the dialog below.
                                   if ("0000".equals(data.getCode())) {
                                       // An empty result closes the dialog and returns early, so
                                       // the previous lists stay on screen.
                                       if (data.getData().size() <= 0) {
                                           closeImageLogoDialog();
                                           return;
                                       }
                                       // All three lists are cleared before refilling so a
                                       // repeated response does not duplicate entries.
                                       cityList.clear();
                                       sortedCities.clear();
                                       hotCityList.clear();
                                       cityList.addAll(data.getData());
                                       hotCityList.addAll(data.getHotCity());

                                       List<SortModel> unsortedCities = new ArrayList<>();

                                       // 在这里通过逻辑转换将城市名转化成拼音
                                       for (int i = 0; i < cityList.size(); i++) {
                                           SortModel sortModel = new SortModel();
                                           sortModel.setName(cityList.get(i).getCityName());
                                           String pinyin = characterParser.toPinyin(cityList.get(i).getCityName());
                                           // For these six names the parser's output is replaced
                                           // with fixed spellings, so they sort under C, L, P, L,
                                           // B and Q respectively.
                                           if (cityList.get(i).getCityName().equals("重庆市")) {
                                               pinyin = "chongqingshi";
                                           } else if (cityList.get(i).getCityName().equals("漯河市")) {
                                               pinyin = "luoheshi";
                                           } else if (cityList.get(i).getCityName().equals("濮阳市")) {
                                               pinyin = "puyangshi";
                                           } else if (cityList.get(i).getCityName().equals("泸州市")) {
                                               pinyin = "luzhoushi";
                                           } else if (cityList.get(i).getCityName().equals("亳州市")) {
                                               pinyin = "bozhoushi";
                                           } else if (cityList.get(i).getCityName().equals("衢州市")) {
                                               pinyin = "quzhoushi";
                                           }

                                           // The key is uppercased and its first character decides
                                           // the section. Example: "chongqingshi" becomes
                                           // "CHONGQINGSHI" with sort letter "C". A first
                                           // character outside A–Z puts the city under "#" with
                                           // pinyin "#".
                                           String sortString = pinyin.toUpperCase();
                                           if (sortString.substring(0, 1).matches("[A-Z]")) {
                                               sortModel.setPinyin(sortString);
                                               sortModel.setSortLetters(sortString.substring(0, 1).toUpperCase());
                                           } else {
                                               sortModel.setSortLetters("#");
                                               sortModel.setPinyin("#");
                                           }

                                           unsortedCities.add(sortModel);
                                       }
                                       // The side bar receives the list before it is sorted.
                                       // postInvalidate then asks it to redraw.
                                       sideBar.setSortList(unsortedCities);
                                       sideBar.postInvalidate();
                                       Collections.sort(unsortedCities, pinyinComparator);
                                       // The sorted list replaces the reference the adapter reads
                                       // before notifyDataSetChanged, so the adapter never sees
                                       // the unsorted order.
                                       sortedCities = unsortedCities;
                                       cityAdapter.notifyDataSetChanged();
                                   }
                                   // Reached both on success and on a non-"0000" code, so the
                                   // dialog is closed either way.
                                   closeImageLogoDialog();
                               }
                           }
                    , new ErrorAction(this) {
                        // Runs the ErrorAction base handling first, then closes the dialog opened
                        // before the request.
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            closeImageLogoDialog();
                        }
                    });

        }
    }

    /**
     * Row layout by position: 0 is the located-city row, 1 is the hot-city row, and 2 onward are
     * cities from sortedCities. The SectionIndexer methods work on sortedCities indices, not
     * adapter positions.
     */
    class MyCityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, SectionIndexer {
        private Context context;

        public MyCityListAdapter(Context context) {
            this.context = context;
        }

        /**
         * TYPE_HEADER marks position 0, TYPE_CONTENT marks the hot-city row at position 1, and
         * TYPE_FOOTER marks every city row.
         */
        public static final int TYPE_FOOTER = 0xff03;
        public static final int TYPE_CONTENT = 0xff02;
        public static final int TYPE_HEADER = 0xff01;

        public OnRecyclerViewItemClickListener itemClickListener = null;

        @Override
        public int getItemCount() {
            // Two fixed rows plus one per sorted city. For example, 10 cities give 12 items.
            return sortedCities.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_HEADER;
            else if (position == 1) return TYPE_CONTENT;
            return TYPE_FOOTER;
        }

        @Override
        public int getPositionForSection(int i) {
            for (int j = 0; j < sortedCities.size(); j++) {
                String fristString = sortedCities.get(j).getSortLetters();
                char first = fristString.toUpperCase().charAt(0);
                if (first == i)
                    return j;
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int i) {
            // Returns the first sort-letter char of the city at sortedCities index i, for example
            // 'B' as its char code.
            return sortedCities.get(i).getSortLetters().charAt(0);
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);

            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = ((GridLayoutManager) manager);
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (getItemViewType(position)) {
                            case TYPE_HEADER:
                                return gridManager.getSpanCount();
                            case TYPE_CONTENT:
                                return 1;
                            case TYPE_FOOTER:
                                return gridManager.getSpanCount();
                            default:
                                return 3;
                        }
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holder classes match view types one-to-one in onCreateViewHolder, so dispatching on
            // the class selects the row kind.
            if (holder instanceof HolderTypeHead) {
                HolderTypeHead holder1 = (HolderTypeHead) holder;
                holder1.tvLocateCity.setText(locateCity);
                // Choosing the located city returns empty strings for both name and code.
                holder1.tvLocateCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setSelected(true);
                        Intent data = new Intent();
                        data.putExtra("cityName", "");
                        data.putExtra("cityCode", "");
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                });

            } else if (holder instanceof HeaderViewViewHolder) {
                HeaderViewViewHolder holder1 = (HeaderViewViewHolder) holder;

                // Slots beyond the number of hot cities are hidden. With more than six hot cities,
                // only the first six appear. Both branches set visibility, so a rebound holder is
                // fully reset.
                int cityCount = hotCityList.size();
                for (int i = 0; i < holder1.tvHosCity.length; i++) {
                    if (i < cityCount) {
                        holder1.tvHosCity[i].setVisibility(View.VISIBLE);
                        holder1.tvHosCity[i].setText(hotCityList.get(i).getCityName());
                        // A final copy of the slot index for the click listener to read.
                        final int hotPosition = i;
                        holder1.tvHosCity[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                view.setSelected(true);
                                selectedCityCode = hotCityList.get(hotPosition).getCityCode();
                                String cityName = hotCityList.get(hotPosition).getCityName();
                                Intent data = new Intent();
                                data.putExtra("cityName", cityName);
                                data.putExtra("cityCode", selectedCityCode);
                                setResult(Activity.RESULT_OK, data);
                                finish();
                            }
                        });
                    } else {
                        holder1.tvHosCity[i].setVisibility(View.GONE);
                    }
                }
            } else if (holder instanceof CityListViewHolder) {
                CityListViewHolder holder1 = (CityListViewHolder) holder;
                final SortModel mSortModel = sortedCities.get(position - 2);
                // p is the index into sortedCities for this row.
                int p = position - 2;
                // The heading is shown only on the first city of its letter. Example: with letters
                // A, A, B, index 0 shows "A", index 1 hides its heading, and index 2 shows "B".
                int holderPostion = getPositionForSection(getSectionForPosition(p));
                if (p == holderPostion) {
                    holder1.tvLetter.setVisibility(View.VISIBLE);
                    holder1.tvLetter.setText(mSortModel.getSortLetters());
                } else {
                    holder1.tvLetter.setVisibility(View.GONE);
                }

                holder1.tvTitle.setText(sortedCities.get(position - 2).getName());


                holder1.tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The code is found by matching the displayed name against cityList. If
                        // names repeat, the last match wins. If none match, selectedCityCode keeps
                        // its previous value.
                        String cityName = ((TextView) view).getText().toString();
                        for (int j = 0; j < cityList.size(); j++) {
                            if (cityName.equals(cityList.get(j).getCityName())) {
                                selectedCityCode = cityList.get(j).getCityCode();
                            }
                        }
                        Intent data = new Intent();
                        data.putExtra("cityName", cityName);
                        data.putExtra("cityCode", selectedCityCode);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                int position = (Integer) v.getTag();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType returns only these three types, so each call hits one case and the
            // holder is set.
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_HEADER:
                    View mHeaderTypeHead = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_hos_header_top, parent, false);
                    holder = new HolderTypeHead(mHeaderTypeHead);
                    break;
                case TYPE_CONTENT:
                    View mHeaderViewModel = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hos_all_city, parent, false);

                    holder = new HeaderViewViewHolder(mHeaderViewModel);
                    break;
                case TYPE_FOOTER:
                    View mCityListViewModel = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchhos_sort_item, parent, false);

                    holder = new CityListViewHolder(mCityListViewModel);
                    break;
            }
            return holder;

        }

        /**
         * Holds the six hot-city slots, bound in layout id order.
         */
        public  class HeaderViewViewHolder extends RecyclerView.ViewHolder {
            @Bind({R.id.city_tv1, R.id.city_tv2, R.id.city_tv3, R.id.city_tv4, R.id.city_tv5, R.id.city_tv6})
            TextView[] tvHosCity;

            public HeaderViewViewHolder(View itemView) {

                super(itemView);
                ButterKnife.bind(this, itemView);
            }


        }

        public  class HolderTypeHead extends RecyclerView.ViewHolder {

            @Bind(R.id.locate_city_tv)
            TextView tvLocateCity;

            public HolderTypeHead(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * One city row: a letter heading, shown only on a section's first city, and the city name,
         * which handles clicks.
         */
        class CityListViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.catalog)
            TextView tvLetter;

            @Bind(R.id.title)
            TextView tvTitle;

            public CityListViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


    }

    public interface OnRecyclerViewItemClickListener {
    }
}
