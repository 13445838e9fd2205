/*
 * Lets the user pick a city and returns it to the calling activity as the result. On create it
 * reads the saved city setting and, only when that is non-empty, loads all cities from the server,
 * romanizes each name, sorts them and refreshes one RecyclerView adapter. That adapter lays out a
 * locate-city header, a grid of hot cities and the alphabetical list. The letter side bar maps a
 * touched letter through the adapter's section lookup to an adapter position and scrolls there.
 * Each click handler puts cityName and cityCode extras, sets RESULT_OK and finishes.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AllCityData;
import com.sylevo.cp365.customview.CCScrollGridLayoutManager;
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

public class CCSearchHospitalCityNewActivity extends BaseActivity {

    /**
     * Saved city name read in onCreate; an empty value skips the city load, so the list shows only
     * the header row.
     */
    private String cityName = "";

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.sidrbar)
    SideBar sideBar;
    /**
     * Code of the city last picked from a hot cell or a list row; the click handlers write it just
     * before returning it as an extra.
     */
    String cityCode = "";
    /**
     * Raw server city list; its size drives getItemCount, and the list-row click looks up codes in
     * it by name.
     */
    List<AllCityData.DataEntity> cityList = new ArrayList<AllCityData.DataEntity>();
    List<AllCityData.DataEntity> hotCityList = new ArrayList<AllCityData.DataEntity>();
    /**
     * Holds one SortModel per entry of cityList, sorted by pinyin, so once loaded its size matches
     * cityList; list rows bind from here.
     */
    List<SortModel> sortedCityList = new ArrayList<SortModel>();
    CharacterParser characterParser;
    CCChangeCityRecyclerAdapter adapter;
    PinyinComparator pinyinComparator;
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hos_city_new);

        cityName = CaiboSetting.getString2(CCSearchHospitalCityNewActivity.this, "CITY", "");

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        CCScrollGridLayoutManager scrollGridLayoutManager = new CCScrollGridLayoutManager(this);
        mRecyclerView.setLayoutManager(scrollGridLayoutManager);
        //让recycleView保持固定的大小,这样会提高RecyclerView的性能
        mRecyclerView.setHasFixedSize(true);

        adapter = new CCChangeCityRecyclerAdapter(this);
        mRecyclerView.setAdapter(adapter);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {

                // The first character of the touched letter is the section; the adapter returns
                // the first sorted index with that sort letter, or -1 when no city has it.
                int position = adapter.getPositionForSection(s.charAt(0));

                if (position != -1) {
                    // The sorted list starts after the locate-city header and the hot cities
                    final int positionForSection = position;
                    // Example: with 8 hot cities and the letter first found at sorted index 3, the
                    // adapter position is 3 + 8 + 1 = 12.
                    mRecyclerView.scrollToPosition(positionForSection + hotCityList.size() +1);
                    // A smooth scroll to the same position follows 10 ms later, posted through a
                    // Handler on the calling thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.smoothScrollToPosition(positionForSection + hotCityList.size() +1);
                        }
                    }, 10);


                }
            }
        });

        // Without a saved city name no request is made and the list stays at the header row only.
        if (!StringUtil.isEmpty(cityName)) {
            showImageLogoDialog();
            bindObservable(mAppClient.getAllCity(), new Action1<AllCityData>() {
                @Override
                public void call(AllCityData allCityData) {
                    // Only code "0000" with a non-empty data list rebuilds the lists; any other
                    // response just closes the loading dialog.
                    if ("0000".equals(allCityData.getCode())) {
                        if (allCityData.getData().size() <= 0) {
                            closeImageLogoDialog();
                            return;
                        }
                        cityList.clear();
                        sortedCityList.clear();
                        hotCityList.clear();

                        // cityList now refers to the response's own list, while hotCityList keeps
                        // its object and is refilled in place.
                        cityList = allCityData.getData();
                        hotCityList.addAll(allCityData.getHotCity());

                        List<SortModel> cityNameList = new ArrayList<SortModel>();
                        for (int i = 0; i < cityList.size(); i++) {
                            SortModel cityModel = new SortModel();
                            cityModel.setName(cityList.get(i).getCityName());
                            String cName = characterParser.getPinyin(cityList.get(i).getCityName());
                            // Six city names get a fixed romanized spelling in place of the
                            // parser's output; every other name uses the parser's result.
                            String city = cityList.get(i).getCityName().equals("重庆市") ? "chongqingshi" : cityList.get(i).getCityName().equals("漯河市") ? "luoheshi" : cityList.get(i).getCityName().equals("濮阳市") ? "puyangshi" : cityList.get(i).getCityName().equals("泸州市") ? "luzhoushi" : cityList.get(i).getCityName().equals("亳州市") ? "bozhoushi" : cityList.get(i).getCityName().equals("衢州市") ? "quzhoushi" : cName;
                            String upperCity = city.toUpperCase();
                            // A romanization starting with A–Z files under that letter, e.g.
                            // "chongqingshi" becomes pinyin "CHONGQINGSHI" with sort letter "C";
                            // anything else files under "#".
                            if (upperCity.substring(0, 1).matches("[A-Z]")) {
                                cityModel.setPinyin(upperCity);
                                cityModel.setSortLetters(upperCity.substring(0, 1).toUpperCase());
                            } else {
                                cityModel.setSortLetters("#");
                                cityModel.setPinyin("#");
                            }
                            cityNameList.add(cityModel);
                        }
                        // The side bar receives the models before the sort below runs.
                        sideBar.setSortModels(cityNameList);
                        sideBar.postInvalidate();

                        // getPositionForSection returns the first match in this order, so the sort
                        // decides which row starts each letter.
                        Collections.sort(cityNameList, pinyinComparator);
                        sortedCityList = cityNameList;
                        adapter.notifyDataSetChanged();

                    }
                    // Reached for every response code, closing the dialog opened before the
                    // request.
                    closeImageLogoDialog();
                }
            }, new ErrorAction(this) {
                // On a request error the base ErrorAction handling runs first, then the dialog is
                // closed.
                @Override
                public void call(Throwable e) {
                    super.call(e);
                    closeImageLogoDialog();
                }
            });
        }
    }

    /**
     * Declares no methods; the header adapter only null-checks its listener field of this type.
     */
    public interface OnRecyclerViewItemClickListener {
    }

    /**
     * Single adapter for the whole screen: position 0 is the locate-city header, positions 1 to
     * hotCityList.size() are hot-city cells, and the rest are rows of sortedCityList. It also
     * serves as the SectionIndexer, where a section is a sort letter's character code.
     */
    public class CCChangeCityRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {

        private Context context;
        /**
         * View-type constants; getItemViewType only ever returns these three.
         */
        private static final int HEADER_LOCATE_CITY = 0xFF01;
        private static final int HEADER_HOT_CITY = 0xFF02;
        private static final int HOT_CITY_LIST = 0xFF03;

        public CCChangeCityRecyclerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // One header plus every hot city plus every city; e.g. 8 hot cities and 300 cities
            // give 309 items.
            return cityList.size() + hotCityList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            switch (position) {
                case 0:
                    return HEADER_LOCATE_CITY;
                default:
                    // Example with 8 hot cities: positions 1–8 are hot cells and 9 onward are list
                    // rows.
                    if (position <= hotCityList.size()) {
                        return HEADER_HOT_CITY;
                    } else {
                        return HOT_CITY_LIST;
                    }
            }

        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            // Spans are set only when the layout manager is a GridLayoutManager. The header and
            // list rows fill the full width while each hot city takes one span, so hot cities wrap
            // into a grid.
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = ((GridLayoutManager) lm);
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (getItemViewType(position)) {
                            case HEADER_HOT_CITY:
                                return 1;
                            case HEADER_LOCATE_CITY:
                                return gridManager.getSpanCount();
                            case HOT_CITY_LIST:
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
            if (holder instanceof HolderTypeService) {
                HolderTypeService headHolderTypeService = (HolderTypeService) holder;

                // The header shows the saved city name, falling back to the default string passed
                // here when none is saved.
                headHolderTypeService.tvLocateCity.setText(CaiboSetting.getString2(CCSearchHospitalCityNewActivity.this, "CITY", "北京市"));
                headHolderTypeService.tvLocateCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setSelected(true);
                        // Returns the saved city and its saved code, with the code falling back to
                        // CaiboApp.DEFAULT_CITY_CODE.
                        Intent intent = new Intent();
                        intent.putExtra("cityName", CaiboSetting.getString2(CCSearchHospitalCityNewActivity.this, "CITY", "北京市"));
                        intent.putExtra("cityCode", CaiboSetting.getString2(CCSearchHospitalCityNewActivity.this, "CITYCODE", CaiboApp.DEFAULT_CITY_CODE));

                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            } else if (holder instanceof HolderTypeThreeService) {
                HolderTypeThreeService headHolderTypeThreeService = (HolderTypeThreeService) holder;
                // Hot cells start at adapter position 1, so position 1 maps to hotCityList index
                // 0.
                final int index = position - 1;
                ((HolderTypeThreeService) holder).tvHotCity.setText(hotCityList.get(index).getCityName());
                ((HolderTypeThreeService) holder).tvHotCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setSelected(true);

                        // index is captured at bind time, while hotCityList is read at click time.
                        cityCode = hotCityList.get(index).getCityCode();

                        String cityName1 = hotCityList.get(index).getCityName();

                        Intent intent = new Intent();
                        intent.putExtra("cityName", cityName1);
                        intent.putExtra("cityCode", cityCode);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                // The hot-city index is stored as the item view's tag.
                headHolderTypeThreeService.itemView.setTag(index);
            } else if (holder instanceof HolderTypeHotService) {
                // Skips the header and the hot cells: with 8 hot cities, position 9 maps to sorted
                // index 0.
                final int index = position - 1 - hotCityList.size();
                HolderTypeHotService normalViewHolder = (HolderTypeHotService) holder;
                SortModel mContent = sortedCityList.get(index);
                int section = getSectionForPosition(index);
                // The letter heading shows only on the first row of its section: for sort letters
                // A, A, B, index 1 finds A first at 0 and hides it, while index 2 finds B first at
                // 2 and shows it.
                if (index == getPositionForSection(section)) {
                    normalViewHolder.tvLetter.setVisibility(View.VISIBLE);
                    normalViewHolder.tvLetter.setText(mContent.getSortLetters());
                } else {
                    normalViewHolder.tvLetter.setVisibility(View.GONE);
                }
                normalViewHolder.tvTitle.setText(sortedCityList.get(index).getName());
                normalViewHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cityname = sortedCityList.get(index).getName();
                        // The code is found by scanning cityList for the same name; the last match
                        // wins, and with no match cityCode keeps its previous value.
                        for (int i = 0; i < cityList.size(); i++) {
                            if (cityname.equals(cityList.get(i).getCityName())) {
                                cityCode = cityList.get(i).getCityCode();
                            }
                        }
                        Intent intent = new Intent();
                        intent.putExtra("cityName", cityname);
                        intent.putExtra("cityCode", cityCode);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                normalViewHolder.itemView.setTag(index);
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case HEADER_LOCATE_CITY:
                    // Each view type gets its own layout and holder, which onBindViewHolder tells
                    // apart with instanceof.
                    viewHolder = new HolderTypeService(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_hos_header_top, parent, false));
                    break;
                case HEADER_HOT_CITY:
                    viewHolder = new HolderTypeThreeService(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hos_city, parent, false));
                    break;
                case HOT_CITY_LIST:
                    viewHolder = new HolderTypeHotService(LayoutInflater.from(parent.getContext()).inflate(R.layout.searchhos_sort_item, parent, false));
                    break;
                default:
                    break;
            }

            return viewHolder;
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getPositionForSection(int section) {
            // Linear scan comparing the upper-cased first sort-letter character with the section;
            // returns -1 when no row matches, including when the list is empty.
            for (int i = 0; i < sortedCityList.size(); i++) {
                if (sortedCityList.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the sort letter's character code, the same unit that getPositionForSection
            // compares against.
            return sortedCityList.get(position).getSortLetters().charAt(0);
        }

        /**
         * Holder for the locate-city header; ButterKnife fills tvLocateCity from the inflated
         * view.
         */
        public class HolderTypeService extends RecyclerView.ViewHolder {

            @Bind(R.id.locate_city_tv)
            TextView tvLocateCity;

            public HolderTypeService(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }

        /**
         * Holder for a hot-city cell, filled through the HolderTypeThreeService view binder.
         */
        public class HolderTypeThreeService extends RecyclerView.ViewHolder {

            @Bind(R.id.hot_city_tv)
            TextView tvHotCity;

            public HolderTypeThreeService(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holder for a list row: tvLetter is the letter heading and tvTitle the city name.
         */
        public class HolderTypeHotService extends RecyclerView.ViewHolder {

            @Bind(R.id.catalog)
            TextView tvLetter;
            @Bind(R.id.title)
            TextView tvTitle;

            public HolderTypeHotService(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }




    }

    /**
     * Adapter over the activity's hot cities that uses a single view type and registers itself as
     * the click listener of every cell.
     */
    class SearchHosCityHeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        private Context context;

        CCSearchHospitalCityNewActivity activity;

        public OnRecyclerViewItemClickListener listener;



        @Override
        public int getItemCount() {
            return activity.hotCityList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HeaderViewViewHolder headerViewViewHolder = (HeaderViewViewHolder) holder;
            headerViewViewHolder.tvHotCity.setText(activity.hotCityList.get(position).getCityName());
            // The position tag is what onClick reads back from the clicked view.
            headerViewViewHolder.itemView.setTag(position);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                int position = (int) v.getTag();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_search_hos_city, parent, false);
            HeaderViewViewHolder headerViewViewHolder = new HeaderViewViewHolder(view);
            view.setOnClickListener(this);
            return headerViewViewHolder;
        }


        class HeaderViewViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.hot_city_tv)
            TextView tvHotCity;

            public HeaderViewViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * Holder with the same catalog and title fields as a list row.
     */
    class CityListViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.catalog)
        TextView tvLetter;
        @Bind(R.id.title)
        TextView tvTitle;

        protected CityListViewHolder() {
            super(null);
        }
    }
}
