/*
 * Lists the user's health dossiers in a pull-to-refresh RecyclerView and works in one of two modes
 * chosen by the "isfrom" extra. With "personal", a tap opens a dossier's details and a long press
 * offers deletion; otherwise a tap picks a dossier and returns its id and a summary to the caller.
 * loadDossiers fetches the list for the current user, caches it, rewrites the stored default
 * dossier settings and refreshes the adapter. onResume calls it each time the screen shows, and
 * pulls and deletions call it again. The dossiers list is shared state: the adapter reads it by
 * position and the loader refills it in place.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.DossierListData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.DividerItemDecoration;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.CaiboSetting;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DossiersListActviity extends BaseActivity {
    @Bind(R.id.no_dossier_rl)
    RelativeLayout noDossierRl;

    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;

    @Bind(R.id.toolbar_actionbar)
    Toolbar toolbarActionbar;

    int page = 1;

    @Bind(R.id.ptrframelayout)
    PtrFrameLayout ptrframelayout;

    @Bind(R.id.no_dossier_add_btn_bottom)
    TextView noDossierAddBtnBottom;

    MyAdapter adapter;
    /**
     * Backing list for the adapter; it is cleared and refilled rather than replaced, so the
     * adapter and its listeners keep seeing the same list object.
     */
    List<DossierListData.DataData> dossiers = new ArrayList<>();

    /**
     * Mode switch from the "isfrom" extra; only the exact value "personal" selects browse and
     * delete mode, and anything else, including null, selects pick mode.
     */
    String fromSource = "";

    /**
     * Id of the dossier to show as checked, from the "archivesId" extra; null or empty means no
     * item is marked.
     */
    String selectedArchivesId = "";

    /**
     * Requests the list for getUserId_2() through bindObservable, with the first action handling a
     * response and ErrorAction handling a failure. Both paths end with refreshComplete, so the
     * pull-to-refresh header closes whether or not a pull started this load.
     */
    final void loadDossiers() {
        bindObservable(mAppClient.getDossierList(getUserId_2()), new Action1<DossierListData>() {
            @Override
            public void call(DossierListData dossierListData) {
                dossierListData.getData().toString();

                // Only code "0000" counts as success; any other code just shows the server message
                // and leaves the current list untouched.
                if (dossierListData.getCode().equals("0000")) {
                    //缓存
                    Gson gson = new Gson();
                    String json = gson.toJson(dossierListData);
                    // The whole response is stored as JSON under "dossierListData" in ACache,
                    // including responses with an empty list.
                    ACache.get(getApplication()).put("dossierListData", json);

                    if (dossierListData.getData().size() > 0) {
                        if (noDossierRl.getVisibility() == View.VISIBLE) {
                            noDossierRl.setVisibility(View.GONE);
                        }

                        dossiers.clear();
                        dossiers.addAll(dossierListData.getData());

                        // With at least one dossier, the bottom add button is hidden, the first
                        // dossier returned becomes the stored "dossierid", and "ishavedossier" is
                        // set to true.
                        if (dossiers.size() > 0) {
                            noDossierAddBtnBottom.setVisibility(View.GONE);

                            //设置默认挂号用户
                            CaiboSetting.putString(DossiersListActviity.this, "dossierid", dossiers.get(0).getHealthInfoId() + "");
                            CaiboSetting.putBoolean(DossiersListActviity.this, "ishavedossier", true);
                        }

                        // Re-applies the caller's selection by comparing ids as strings, e.g.
                        // selectedArchivesId "12" checks the item whose getHealthInfoId() + "" is
                        // "12"; every matching item gets checked.
                        if (!TextUtils.isEmpty(selectedArchivesId)) {
                            for (int i = 0; i < dossiers.size(); i++) {
                                if (TextUtils.equals(selectedArchivesId, dossiers.get(i).getHealthInfoId() + "")) {
                                    dossiers.get(i).setCheck(true);
                                }
                            }
                        }

                        dossiers.size();
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty list shows the empty-state layout and the add button, and
                        // clears the stored default so "dossierid" becomes an empty string and
                        // "ishavedossier" becomes false.
                        noDossierRl.setVisibility(View.VISIBLE);
                        noDossierAddBtnBottom.setVisibility(View.VISIBLE);
                        dossiers.clear();
                        adapter.notifyDataSetChanged();

                        //设置默认挂号用户
                        CaiboSetting.putString(DossiersListActviity.this, "dossierid", "");
                        CaiboSetting.putBoolean(DossiersListActviity.this, "ishavedossier", false);
                    }
                } else {
                    showToast(dossierListData.getMessage() + "");
                }
                ptrframelayout.refreshComplete();
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                throwable.toString();
				ptrframelayout.refreshComplete();
            }
        });
    }


    /**
     * Adapter over the shared dossiers list; each row's behaviour depends on fromSource as read
     * when the row is bound.
     */
    class MyAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(DossiersListActviity.this).inflate(R.layout.dossierlist_item_layout, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder vh = (ViewHolder) holder;

            vh.nameView.setText(dossiers.get(position).getRealName());
            vh.sexView.setText(dossiers.get(position).getSex());
            // Expects birthDate as three hyphen-separated parts, e.g. "1990-05-12" with age 34
            // becomes "1990年05月12日  (34岁)"; a date with fewer parts throws
            // ArrayIndexOutOfBoundsException.
            String[] birthday = dossiers.get(position).getBirthDate().split("-");
            vh.birthdayView.setText(birthday[0] + "年" + birthday[1] + "月" + birthday[2] + "日" + "  (" + dossiers.get(position).getAge() + "岁)");

            if (TextUtils.equals(fromSource, "personal")) {
                vh.arrowView.setImageResource(R.drawable.arrow_right_gray);
            } else {
                // In pick mode the check mark mirrors the item's check flag, and the arrow becomes
                // an edit button that opens the dossier's details without picking it.
                if (dossiers.get(position).isCheck()) {
                    vh.checkedView.setVisibility(View.VISIBLE);
                } else {
                    vh.checkedView.setVisibility(View.GONE);
                }
                vh.arrowView.setImageResource(R.drawable.myaddress_edit_icon);
                vh.arrowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DossiersListActviity.this, DossierUserInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("userInfo", dossiers.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (TextUtils.equals(fromSource, "personal")) {//跳转到详情
                        Intent intent = new Intent(DossiersListActviity.this, DossierUserInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("userInfo", dossiers.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {//选择用户
                        // Marks this row and clears the flag on every item with a different health
                        // info id. It then returns the id and a summary line (name, sex and age
                        // separated by two spaces, with 岁 after the age) with RESULT_OK, and
                        // closes the screen.
                        vh.checkedView.setVisibility(View.VISIBLE);
                        dossiers.get(position).setCheck(true);

                        for (int i = 0; i < dossiers.size(); i++) {
                            if (dossiers.get(position).getHealthInfoId() != dossiers.get(i).getHealthInfoId()) {
                                dossiers.get(i).setCheck(false);
                            }
                        }
                        notifyDataSetChanged();

                        Intent intent = new Intent();
                        intent.putExtra("archivesId", dossiers.get(position).getHealthInfoId() + "");
                        intent.putExtra("patientInfo", dossiers.get(position).getRealName() + "  " + dossiers.get(position).getSex() + "  " + dossiers.get(position).getAge() + "岁");
                        DossiersListActviity.this.setResult(RESULT_OK, intent);
                        DossiersListActviity.this.finish();
                    }
                }
            });

            vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long press is handled only in personal mode; returning false in pick mode
                    // leaves the event unconsumed.
                    if (!TextUtils.isEmpty(fromSource) && TextUtils.equals(fromSource, "personal")) {
                        final AlarmDialog alarmDialog = new AlarmDialog(DossiersListActviity.this, 1, new IRespCallBack() {
                            @Override
                            public boolean onResponse(int what, Object... objs) {
                                // Only the confirm button deletes; onResponse returns true for
                                // every button.
                                if (what == AlarmDialog.CONFIRM) {
                                    DossiersListActviity.this.showDialog("删除中...");
                                    // Shows a progress dialog and deletes by the row's health info
                                    // id for the current user, reloading the list on code "0000".
                                    // closeDialog runs on success, on a server error code and on
                                    // failure alike.
                                    bindObservable(mAppClient.deleteDossier(dossiers.get(position).getHealthInfoId() + "", getUserId_2()), new Action1<BaseData>() {
                                        @Override
                                        public void call(BaseData baseData) {
                                            if (TextUtils.equals("0000", baseData.getCode())) {
                                                showToast(baseData.getMessage());
                                                // "ishavedossier" is set to false here, and the
                                                // reload that follows sets it back to true if any
                                                // dossiers remain.
                                                CaiboSetting.putBoolean(DossiersListActviity.this, "ishavedossier", false);

                                                loadDossiers();
                                            } else {
                                                showToast(baseData.getMessage());
                                            }
                                            DossiersListActviity.this.closeDialog();
                                        }
                                    }, new ErrorAction(DossiersListActviity.this) {
                                        @Override
                                        public void call(Throwable throwable) {
                                            super.call(throwable);
                                            DossiersListActviity.this.closeDialog();

                                            getClass().getSimpleName();
                                            throwable.toString();
                                        }
                                    });
                                }
                                return true;
                            }
                        }, "", "确认删除" + dossiers.get(position).getRealName() + "?");
                        // The dialog is built with an empty title, which is hidden, so only the
                        // message naming the dossier shows.
                        alarmDialog.titleView.setVisibility(View.GONE);
                        alarmDialog.setPositiveText("确定");
                        alarmDialog.setNegativeText("取消");
                        alarmDialog.show();
                    } else {
                        return false;
                    }
                    return true;
                }
            });

        }


        @Override
        public int getItemCount() {
            return dossiers.size();
        }

        /**
         * Holds the row's views, looked up once per inflated row, so binding a row does no
         * lookups.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView nameView;
            TextView sexView;
            TextView birthdayView;
            ImageView arrowView;
            View checkedView;

            public ViewHolder(View itemView) {
                super(itemView);
                checkedView = itemView.findViewById(R.id.checked_view);
                nameView = (TextView) itemView.findViewById(R.id.tv_real_name);
                sexView = (TextView) itemView.findViewById(R.id.tv_user_sex);
                birthdayView = (TextView) itemView.findViewById(R.id.tv_user_birthday);
                arrowView = (ImageView) itemView.findViewById(R.id.img_user_right);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adding a dossier requires an account with a non-empty trueName; otherwise a toast asks the
     * user to fill in their personal details first.
     */
    @OnClick(R.id.no_dossier_add_btn_bottom)
    public void onClick() {
        if (CaiboApp.getInstance().getAccount() != null && !TextUtils.isEmpty(CaiboApp.getInstance().getAccount().trueName)){
            Intent intent = new Intent(DossiersListActviity.this, DossierUserInfoActivity.class);
            intent.putExtra("isFrom", "addUser");
            startActivity(intent);
        } else {
            showToast("请先填写个人资料");
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, and binding must happen before
        // ptrframelayout and mRecyclerView are used below.
        setContentView(R.layout.dossierlist_layout);

        ButterKnife.bind(this);

        // The cast requires ptrframelayout's parent in dossierlist_layout to be a LinearLayout;
        // the bottom margin reserves 80dp, converted to pixels by dip2px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ptrframelayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, dip2px(80f));
        ptrframelayout.setLayoutParams(layoutParams);

        fromSource = getIntent().getStringExtra("isfrom");

        //设置下拉刷新监听
        ptrframelayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadDossiers();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the item at position 0 is fully visible, that
                // is, when the list is scrolled to the top.
                return mRecyclerView == null || ((android.support.v7.widget.LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new MyAdapter();
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        DividerItemDecoration dpSpan = new DividerItemDecoration(this);
        mRecyclerView.addItemDecoration(dpSpan);

        // This is read after the adapter is set but still before the first load, because onResume
        // runs after onCreate.
        selectedArchivesId = getIntent().getStringExtra("archivesId");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made in screens opened from here show up on
        // return.
        loadDossiers();
    }
}
