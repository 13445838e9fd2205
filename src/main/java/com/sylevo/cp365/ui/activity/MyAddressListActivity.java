/*
 * Shows one of two lists, picked by the type passed through createIntent: delivery addresses (99)
 * or patient records (999). Each is fetched from the app client in onResume, so the list is
 * refreshed whenever the screen returns from the add and edit screens it opens. The inner adapter
 * draws both kinds into one sliding row layout and tracks the single open sliding menu. Tapping a
 * row hands the chosen entry back to the caller through setResult and finishes. The delete button
 * asks for confirmation and routes the row position to onSlidingMenuClick, which deletes on the
 * server and reloads. Back hands the caller the entry flagged as default. type, addressList and
 * patientList are shared by the activity and the adapter.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.ConsigneAddressListData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.callback.IonSlidingViewClickListener;
import com.sylevo.cp365.customview.SlidingButtonView;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.HtmlFontUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 收货地址列表
 */

public class MyAddressListActivity extends BaseActivity implements MKOfflineMapListener, IonSlidingViewClickListener {

    /**
     * The adapter's constructor casts this context to IonSlidingViewClickListener, so it has to
     * stay this activity, which implements that interface.
     */
    Context context = this;
    MyAddressAdapter adapter;
    /**
     * Backing list for type 99. The loaders clear and refill it in place, so the adapter keeps
     * reading the same list object, and positions from onSlidingMenuClick index into it.
     */
    List<ConsigneAddressListData.DataBean> addressList = new ArrayList<>();
    /**
     * Backing list for type 999, refilled in place by loadPatients in the same way.
     */
    List<PatientListData.DataEntity> patientList = new ArrayList<>();

    int type;//type为99 收货地址   type为999 就诊人信息

    /**
     * Filled in onCreate from the current account and sent with the set-default-patient request.
     */
    String userId = "";
    /**
     * Set from the KEY_FROMHOMEDT extra. When true, patient rows hide the default marker, and
     * tapping a row places an order for that patient instead of returning the patient to the
     * caller.
     */
    boolean fromHomeDt = false;

    @Bind(R.id.choosetitle_rl)
    RelativeLayout titleRl;
    @Bind(R.id.include_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.insertaddress_btn)
    Button insertBtn;
    @Bind(R.id.fl_none_data)
    FrameLayout noneDataLayout;
    @Bind(R.id.null_image)
    ImageView nullImage;
    @Bind(R.id.add_address_btn)
    TextView addAddressButton;
    @Bind(R.id.null_description)
    TextView nullDescription;


    /**
     * The type goes under "KEY_TYPE", which onCreate reads. Only 99 and 999 have behaviour: any
     * other value loads nothing, leaves the list empty and makes the add buttons do nothing.
     */
    public static Intent createIntent(Context context, int type) {
        Intent i = new Intent(context, MyAddressListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", type);
        i.putExtras(bundle);
        return i;
    }

    /**
     * Button in the empty-list placeholder. It opens the add screen in "add" mode with every other
     * argument blank.
     */
    @OnClick(R.id.add_address_btn)
    void addAddressBtn() {
        if (type == 99) {
            startActivity(InsertAddressActivity.createIntent(context, "add", "", "", "", "", "", "", "", "", "", "", ""));
        } else if (type == 999) {
            startActivity(PatientInformationSetActivity.createIntent(context, "add", "", "", "", "", "", "", "", ""));
        }
    }


    /**
     * Binds either addresses or patients into the same row holder, depending on the activity's
     * type. It also enforces that at most one row's sliding menu is open at a time.
     */
    class MyAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements SlidingButtonView.IonSlidingButtonListener {
        public LayoutInflater inflater;
        Context context;

        /**
         * The row whose sliding buttons are currently open, or null. onMenuOpen sets it and
         * closeMenu clears it.
         */
        private SlidingButtonView mMenu = null;

        IonSlidingViewClickListener itemClickListener;

        public MyAddressAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            // Delete confirmations call back through this listener, which lands in the activity's
            // onSlidingMenuClick.
            this.itemClickListener = (IonSlidingViewClickListener) context;
        }
        /**
         * 关闭菜单
         */
        public void closeMenu() {
            // Precondition: a menu must be open. Every caller in this class checks hasOpenMenu
            // first.
            mMenu.closeMenu();
            mMenu = null;
        }


        @Override
        public void onMenuOpen(View v) {
            mMenu = (SlidingButtonView) v;
        }

        @Override
        public void onDown(SlidingButtonView v) {
            // A touch on a different row while a menu is open closes that menu first. A touch on
            // the open row itself leaves its menu alone.
            if (hasOpenMenu() && mMenu != v) {
                closeMenu();
            }
        }

        /**
         * 判断是否有菜单打开
         */
        public Boolean hasOpenMenu() {
            return mMenu != null ? true : false;
        }


        @Override
        public int getItemCount() {
            // Type 99 counts addresses. Every other type counts patients, so for an unknown type
            // the count is that of an empty list.
            if (type == 99) {
                return addressList.size();
            } else {
                return patientList.size();
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder bholder, final int position) {

            final AddressViewHolder holder = (AddressViewHolder) bholder;
            // The content area is set to the screen width on each bind, before the type-specific
            // steps, because holders are reused across rows.
            holder.rl_content.getLayoutParams().width = CaiboApp.getScreenWidth(context);
            if (type == 99) {
                final ConsigneAddressListData.DataBean bean = addressList.get(position);

                // Null address parts become "" so that concatenation does not insert the text
                // "null".
                String province = bean.getProvince() == null ? "" : bean.getProvince();
                String cityName = bean.getCity() == null ? "" : bean.getCity();
                String areaName = bean.getDistrict() == null ? "" : bean.getDistrict();
                String detailAddress = bean.getDetailAddress() == null ? "" : bean.getDetailAddress();
                String doorPlate = bean.getDoorPlate() == null ? "" : bean.getDoorPlate();
                // Writes the province only when it differs from the city. Example: province "A"
                // with city "B" gives "AB"; province "A" with city "A" gives just "A".
                if (!province.equals(cityName)) {
                    province += cityName;
                } else {
                    province = cityName + "";
                }
                // Full address order: province/city, then district, detail address and door plate.
                final String fullAddress = province + areaName + detailAddress + doorPlate;
                // Builds two lines: name and mobile in dark 16sp text above the full address in
                // grey 14sp text. The sp sizes are converted by getDensityBySP before being
                // wrapped in font tags.
                holder.addressTv.setText(new HtmlFontUtil().fromHtml(HtmlFontUtil.wrapWithFont("#222222", getDensityBySP(16), bean.getUserRealName() + " " + bean.getMobile()) + "\n" + HtmlFontUtil.wrapWithFont("#999999", getDensityBySP(14), fullAddress)));

                // Address rows hide the four patient-only fields, because the same holder may have
                // last shown a patient.
                holder.sexTv.setVisibility(View.GONE);
                holder.ageTv.setVisibility(View.GONE);
                holder.nameTv.setVisibility(View.GONE);
                holder.relationTv.setVisibility(View.GONE);

                // The marker shows for every value except "0", so a missing flag other than "0"
                // still marks the row as default.
                if (bean.getIsDefault().equals("0")) {
                    holder.checkedView.setVisibility(View.GONE);
                } else {
                    holder.checkedView.setVisibility(View.VISIBLE);
                }

                holder.rl_content.getLayoutParams().width = CaiboApp.getScreenWidth(context);

                // While any row's menu is open, a tap only closes that menu. Otherwise the address
                // is handed back under the keys the caller reads, and the activity finishes.
                holder.rl_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hasOpenMenu()) {
                            closeMenu();
                        } else {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isempty", false);
                            bundle.putString("address", fullAddress);
                            bundle.putString("id", "" + bean.getCaId());
                            bundle.putString("LATITUDE", "" + bean.getLatitude());
                            bundle.putString("LONGITUDE", "" + bean.getLongitude());
                            bundle.putString("CITYCODE", bean.getCityCode());
                            bundle.putString("username", bean.getUserRealName());
                            bundle.putString("mobile", bean.getMobile());
                            intent.putExtras(bundle);
                            // setResult has to come before finish so that the result is delivered
                            // to the caller.
                            MyAddressListActivity.this.setResult(RESULT_OK, intent);
                            MyAddressListActivity.this.finish();
                        }
                    }
                });

                holder.editIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every argument is a String, so the compiler cannot catch swapped
                        // positions. This order must match InsertAddressActivity.createIntent's
                        // parameter list.
                        Intent intent = InsertAddressActivity.createIntent(context, "edit", "" + bean.getCaId(),
                                bean.getDetailAddress(), bean.getDoorPlate(),
                                bean.getLatitude(), bean.getLongitude(), bean.getCityCode(), bean.getUserRealName(), bean.getMobile(), bean.getCity(),
                                bean.getDistrict(), bean.getProvince());
                        MyAddressListActivity.this.startActivity(intent);
                    }
                });

            } else if (type == 999) {
                final PatientListData.DataEntity bean = patientList.get(position);

                // Patient rows show the patient fields and hide the address line, the reverse of
                // the address branch.
                holder.sexTv.setVisibility(View.VISIBLE);
                holder.ageTv.setVisibility(View.VISIBLE);
                holder.relationTv.setVisibility(View.VISIBLE);
                holder.nameTv.setVisibility(View.VISIBLE);
                holder.addressTv.setVisibility(View.GONE);
                holder.relationTv.setText(bean.getRELATIONSHIP());
                holder.ageTv.setText(bean.getAGE() + "");
                // SEX "1" shows 女 and any other value shows 男. The result extras below use the
                // same mapping.
                holder.sexTv.setText(bean.getSEX().equals("1") ? "女" : "男");
                holder.nameTv.setText(bean.getREAL_NAME());

                // When the screen is opened with fromHomeDt set, no row shows the default marker.
                if (fromHomeDt || bean.getISDEFAULT().equals("0")) {
                    holder.checkedView.setVisibility(View.GONE);
                } else {
                    holder.checkedView.setVisibility(View.VISIBLE);
                }

                holder.rl_content.getLayoutParams().width = CaiboApp.getScreenWidth(context);

                holder.rl_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hasOpenMenu()) {
                            closeMenu();
                        } else {
                            // Normal path: the result is set first, then this patient is made the
                            // default on the server. The activity finishes whatever the outcome
                            // (success, a non-"0000" code after a toast, or an error), so the
                            // caller always receives the result set here.
                            if (!fromHomeDt) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isempty", false);
                                bundle.putString("patientSex", "" + (bean.getSEX().equals("1") ? "女" : "男"));
                                bundle.putString("patientAge", "" + bean.getAGE());
                                bundle.putString("patientRelation", bean.getRELATIONSHIP());
                                bundle.putString("archives_number", "" + bean.getID());
                                bundle.putString("patientName", bean.getREAL_NAME());
                                bundle.putString("patientIdCard", bean.getIDCARD_NO());
                                intent.putExtras(bundle);
                                MyAddressListActivity.this.setResult(RESULT_OK, intent);
                                bindObservable(mAppClient.setDefaultPatient(bean.getID(), userId), new Action1<PatientListData>() {
                                    @Override
                                    public void call(PatientListData patientListData) {
                                        if (patientListData.getCode().equals("0000")) {
                                        } else {
                                            showToast(patientListData.getMessage());
                                        }
                                        finish();
                                    }
                                }, new ErrorAction(MyAddressListActivity.this.context) {
                                    @Override
                                    public void call(Throwable throwable) {

                                        super.call(throwable);
                                        finish();
                                    }
                                });
                            } else {
                                // fromHomeDt path: createOrder is sent with only the patient id
                                // filled in. RESULT_OK is set, with no data, only for code "0000".
                                // The activity finishes in every outcome.
                                String id = bean.getID();

                                bindObservable(mAppClient.createOrder("", "", "", "", "", "", "", "", "", id, ""), new Action1<BaseData>() {
                                    @Override
                                    public void call(BaseData baseData) {
                                        if (baseData.getCode().equals("0000")) {
                                            setResult(RESULT_OK);
                                        } else {
                                            showToast(baseData.getMessage());
                                        }
                                        finish();
                                    }
                                }, new ErrorAction(MyAddressListActivity.this.context) {
                                    @Override
                                    public void call(Throwable throwable) {
                                        super.call(throwable);
                                        finish();
                                    }
                                });

                            }
                        }
                    }
                });

                holder.editIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These arguments are also all Strings, so their order must match
                        // PatientInformationSetActivity.createIntent's parameters.
                        Intent intent = PatientInformationSetActivity.createIntent(context, "edit", "" + bean.getID(), "" + bean.getARCHIVES_NUMBER(),
                                bean.getCS_INFORMATION(), bean.getREAL_NAME(),
                                bean.getSEX(), bean.getAGE(), bean.getIDCARD_NO(), bean.getRELATIONSHIP());
                        MyAddressListActivity.this.startActivity(intent);
                    }
                });
            }


            // Delete asks for confirmation first. On confirm it passes holder.getLayoutPosition()
            // rather than the captured position, so the index matches the row's current place even
            // if the list has shifted since this bind.
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (type == 99) {

                        new AlarmDialog(context, 1, new AlarmDialog.IDialogButtonClick() {
                            @Override
                            public void onDialogButtonClick(View view) {
                                itemClickListener.onSlidingMenuClick(holder.getLayoutPosition());
                            }
                        }, "删除地址", "确认删除该收货地址吗？").show();

                    } else if (type == 999) {

                        new AlarmDialog(context, 1, new AlarmDialog.IDialogButtonClick() {
                            @Override
                            public void onDialogButtonClick(View view) {
                                itemClickListener.onSlidingMenuClick(holder.getLayoutPosition());
                            }
                        }, "删除患者信息", "确认删除该患者信息吗？").show();
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item layout's root must be a SlidingButtonView, because the holder constructor
            // casts the root view to that type.
            View rootView = LayoutInflater.from(MyAddressListActivity.this).inflate(R.layout.item_insertaddress, parent, false);
            return new AddressViewHolder(rootView);
        }

        /**
         * Its fields are filled by the generated ViewBinder through ButterKnife.bind in the
         * constructor.
         */
        class AddressViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.address_tv)
            TextView addressTv;
            @Bind(R.id.sex_tv)
            TextView sexTv;
            @Bind(R.id.name_tv)
            TextView nameTv;
            @Bind(R.id.age_tv)
            TextView ageTv;
            @Bind(R.id.edit_iv)
            ImageView editIv;
            @Bind(R.id.item_address_layout)
            RelativeLayout itemLayout;
            @Bind(R.id.tv_delete)
            TextView tvDelete;
            @Bind(R.id.content_rl)
            RelativeLayout rl_content;
            @Bind(R.id.relation_tv)
            TextView relationTv;
            @Bind(R.id.checked_iv)
            ImageView checkedIv;
            @Bind(R.id.checked_view)
            View checkedView;

            public AddressViewHolder(View view) {
                super(view);
                // Registers the adapter as this row's sliding listener, which is how onMenuOpen
                // and onDown learn about menu state.
                ButterKnife.bind(this, view);
                ((SlidingButtonView) view).setSlidingButtonListener(MyAddressAdapter.this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaddresslist);
        // Must run before any @Bind field is touched. The placeholder and list views are null
        // until it does.
        ButterKnife.bind(this);

        userId = CaiboApp.getInstance().getAccount().userId;

        // type has to be set here, before onResume triggers the first load, because every branch
        // in this class depends on it.
        type = getIntent().getExtras().getInt("KEY_TYPE");
        // fromHomeDt stays false unless the caller passes the extra.
        if (getIntent().hasExtra("KEY_FROMHOMEDT")) {
            fromHomeDt = getIntent().getBooleanExtra("KEY_FROMHOMEDT", false);
        }

        adapter = new MyAddressAdapter(context);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The toolbar's back arrow goes through onBackPressed, so the default entry is returned
        // exactly as with the hardware back key.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume picks up entries added or edited on the screens this activity
        // starts.
        if (type == 99) {
            loadAddresses();
            setActionBarTitleMethod("收货地址");
            insertBtn.setText("+添加新地址");
        } else if (type == 999) {
            setActionBarTitleMethod("患者信息");
            loadPatients();
            insertBtn.setText("+添加新患者");
        }
    }

    /**
     * On code "0000" the list is cleared and refilled. An empty or null payload shows the
     * placeholder, and data hides it. Any other code leaves the list and views unchanged.
     */
    final void loadAddresses() {

        bindObservable(mAppClient.getAddressList(CaiboApp.getInstance().getAccount().userId), new Action1() {
            @Override
            public void call(Object o) {
                ConsigneAddressListData data = (ConsigneAddressListData) o;
                if (data.getCode().equals("0000")) {

                    // Clearing first keeps a reload from appending duplicate rows.
                    addressList.clear();
                    if (data.getData() == null || data.getData().size() <= 0) {
                        noneDataLayout.setVisibility(View.VISIBLE);
                        if (type == 99) {
                            nullImage.setBackgroundResource(R.drawable.address_null_server);
                            nullDescription.setText("当前没有收货地址");
                            addAddressButton.setText("新增收货地址");
                        } else if (type == 999) {
                            nullImage.setBackgroundResource(R.drawable.address_null_patie);
                            nullDescription.setText("当前没有患者信息");
                            addAddressButton.setText("去添加");
                        }
                    } else {
                        if (noneDataLayout.getVisibility() == View.VISIBLE) {
                            noneDataLayout.setVisibility(View.GONE);
                        }
                        addressList.addAll(data.getData());
                    }
                    // Needed after each change to the shared list so the RecyclerView redraws from
                    // it.
                    adapter.notifyDataSetChanged();
                }
            }
        }, new ErrorAction(this));
    }

    /**
     * Same flow as loadAddresses, applied to patientList, except that a non-"0000" code shows the
     * server message.
     */
    final void loadPatients() {
        bindObservable(mAppClient.getPatientList(CaiboApp.getInstance().getAccount().userId), new Action1() {
            @Override
            public void call(Object o) {
                PatientListData data = (PatientListData) o;
                if (data.getCode().equals("0000")) {

                    patientList.clear();

                    if (data.getData() == null || data.getData().size() <= 0) {
                        noneDataLayout.setVisibility(View.VISIBLE);
                        if (type == 99) {
                            nullImage.setBackgroundResource(R.drawable.address_null_server);
                            nullDescription.setText("当前没有收货地址");
                            addAddressButton.setText("新增收货地址");
                        } else if (type == 999) {
                            nullImage.setBackgroundResource(R.drawable.address_null_patie);
                            nullDescription.setText("当前没有患者信息");
                            addAddressButton.setText("去添加");
                        }
                    } else {
                        if (noneDataLayout.getVisibility() == View.VISIBLE) {
                            noneDataLayout.setVisibility(View.GONE);
                        }
                        patientList.addAll(data.getData());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Every options item, whichever was chosen, opens the add screen for the current type.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (type == 99) {
            startActivity(InsertAddressActivity.createIntent(context, "add", "", "", "", "", "", "", "", "", "", "", ""));
        } else if (type == 999) {
            startActivity(PatientInformationSetActivity.createIntent(context, "add", "", "", "", "", "", "", "", ""));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the add flow for the current type, the same as the placeholder button.
     */
    @OnClick(R.id.insertaddress_btn)
    void clickInsertAddBtn() {
        if (type == 99) {
            startActivity(InsertAddressActivity.createIntent(context, "add", "", "", "", "", "", "", "", "", "", "", ""));
        } else if (type == 999) {
            startActivity(PatientInformationSetActivity.createIntent(context, "add", "", "", "", "", "", "", "", ""));
        }
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {

    }

    @Override
    public void onItemClick(View view, int postion) {

    }


    /**
     * The position indexes the list currently shown. The entry is deleted by its id. On "0000" the
     * list is reloaded, which drops the row, and the message is shown. Otherwise only the message
     * is shown.
     */
    @Override
    public void onSlidingMenuClick(final int postion) {
        if (type == 99) {
            bindObservable(mAppClient.deleteAddress("" + addressList.get(postion).getCaId()), new Action1<BaseData>() {
                @Override
                public void call(BaseData baseData) {
                    if (baseData.getCode().equals("0000")) {
                        loadAddresses();
                        showToast(baseData.getMessage());
                    } else {
                        showToast(baseData.getMessage());
                    }
                }
            }, new ErrorAction(MyAddressListActivity.this.context));
        } else if (type == 999) {
            bindObservable(mAppClient.deletePatient("" + patientList.get(postion).getID()), new Action1<BaseData>() {
                @Override
                public void call(BaseData baseData) {
                    if (baseData.getCode().equals("0000")) {
                        loadPatients();
                        showToast(baseData.getMessage());
                    } else {
                        showToast(baseData.getMessage());
                    }
                }
            }, new ErrorAction(MyAddressListActivity.this.context));
        }
    }

    /**
     * For addresses, the first entry with isDefault "1" is returned. Its address extra is the
     * detail address plus door plate only, unlike a row tap, which sends the full address. If
     * entries exist but none is default, no result is set here. An empty list returns isempty
     * true.
     */
    @Override
    public void onBackPressed() {
        if (type == 99) {
            if (addressList.size() > 0) {
                for (int i = 0; i < addressList.size(); i++) {
                    if (addressList.get(i).getIsDefault().equals("1")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        String address = addressList.get(i).getDetailAddress() + addressList.get(i).getDoorPlate();
                        bundle.putBoolean("isempty", false);
                        bundle.putString("address", address);
                        bundle.putString("id", "" + addressList.get(i).getCaId());
                        bundle.putString("LATITUDE", "" + addressList.get(i).getLatitude());
                        bundle.putString("LONGITUDE", "" + addressList.get(i).getLongitude());
                        bundle.putString("CITYCODE", "" + addressList.get(i).getCityCode());
                        bundle.putString("username", addressList.get(i).getUserRealName());
                        bundle.putString("mobile", addressList.get(i).getMobile());
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        break;
                    }
                }
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isempty", true);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
            }
        } else if (type == 999) {
            returnDefaultPatient();
        }
        // super runs last so the result set above is already attached when the activity finishes.
        super.onBackPressed();
    }

    /**
     * Mirrors the address logic for patients: the first patient with ISDEFAULT "1" is returned
     * using the same keys and sex mapping as a row tap, and an empty list returns isempty true.
     */
    private void returnDefaultPatient() {
        if (patientList.size() > 0) {
            for (int i = 0; i < patientList.size(); i++) {
                if (patientList.get(i).getISDEFAULT().equals("1")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isempty", false);
                    bundle.putString("patientSex", "" + (patientList.get(i).getSEX().equals("1") ? "女" : "男"));
                    bundle.putString("patientAge", "" + patientList.get(i).getAGE());
                    bundle.putString("patientRelation", patientList.get(i).getRELATIONSHIP());
                    bundle.putString("archives_number", "" + patientList.get(i).getID());
                    bundle.putString("patientName", patientList.get(i).getREAL_NAME());
                    bundle.putString("patientIdCard", patientList.get(i).getIDCARD_NO());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    break;
                }
            }
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isempty", true);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
    }
}
