/*
 * Lets the user pick a city from a bundled asset list, filter it by name or pinyin, or take the
 * stored located city. The choice goes back as a "CITY" fragment result, and the fragment pops
 * itself. loadCities reads and sorts the asset on the io scheduler, then copies it into allCities
 * on the main thread. The text watcher and filterCities rebuild displayedCities from allCities,
 * and buildLetterIndex records where each letter group starts for the sticky headers. Input typed
 * before loading finishes is applied once the list arrives.
 */
package app.address.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.solvemex.driver_common.DTO.CityModel;
import com.solvemex.driver_common.base.BaseFragment;
import com.solvemex.driver_common.base.BaseRecyclerAdapter;
import com.solvemex.driver_common.base.BaseRecyclerAdapter.BaseViewHolder;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.views.FastIndexBar;
import com.solvemex.driver_common.views.LetterItem;
import com.solvemex.driver_common.views.StickyHeaderDecoration;
import com.solvemex.driver_common.views.widget.TopBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.R;
import app.base.lifecycle.LifecyclePresenter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CitySelectFragment extends BaseFragment implements
        View.OnClickListener,
        BaseRecyclerAdapter.OnItemChildClickListener {

    private TextView cityView;
    private EditText searchInput;
    private FastIndexBar indexBar;
    private RecyclerView listView;
    private AddressListAdapter adapter;
    /**
     * The same list instance backs AddressListAdapter, so it is cleared and refilled, never
     * replaced.
     */
    private ArrayList<LetterItem> displayedCities;
    /**
     * Full sorted list, filled once on the main thread after loading.
     */
    private ArrayList<CityModel> allCities;
    /**
     * Maps a row position to the letter whose group starts there. It is handed to the header
     * decoration once and afterwards only cleared and refilled in place.
     */
    private SparseArray<String> letterIndex = new SparseArray<>();
    private boolean loaded;
    /**
     * Volatile because the io thread writes it and the main-thread callback reads it afterwards.
     */
    private volatile List<CityModel> loadedCities;

    @Override
    protected LifecyclePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Type 3 and the located-address label mark this result as the located city. If no city
        // name is stored, the model goes back without a name or code.
        if (v.getId() == R.id.m_tv_local_location) {
            CityModel city = new CityModel();
            city.setType(3);
            city.setLetter(getString(R.string.general_located_address));
            if (!TextUtils.isEmpty(DriverSharedPrefs.getCityName())) {
                city.setCityName(DriverSharedPrefs.getCityName());
                city.setCityCode(DriverSharedPrefs.getCityCode());
            }

            finishWithCity(city);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(_mActivity, 0, true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_city_select, null);
        listView = view.findViewById(R.id.recycler_view_city);
        indexBar = view.findViewById(R.id.fastIndexBar);
        searchInput = view.findViewById(R.id.edit_text_search);
        cityView = view.findViewById(R.id.m_tv_local_location);
        cityView.setOnClickListener(new DebouncedClickListener(this));
        TopBar topBar = view.findViewById(R.id.top_bar_title);
        topBar.adjustTopMargin();
        // Menu id 0 pops this fragment; other ids do nothing.
        topBar.setOnTopBarMenuClickListener((v, id) -> {
            switch (id) {
                case 0:
                    this.pop();
                    break;
            }
        });

        final StickyHeaderDecoration decor = new StickyHeaderDecoration(_mActivity,
                ContextCompat.getColor(_mActivity, R.color.city_head_title_background),
                0.2f);
        listView.addItemDecoration(decor);

        displayedCities = new ArrayList<>();
        allCities = new ArrayList<>();
        adapter = new AddressListAdapter(_mActivity, displayedCities, R.layout.item_city_info);
        adapter.addOnItermChildClickListener(this, R.id.m_ll_city);
        listView.setAdapter(adapter);

        decor.setTitles(letterIndex);
        decor.setHeaderHeight(20);

        indexBar.setRecyclerView(listView);
        indexBar.setRecycleHeadHeigh(80);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input restores the whole list and the index bar. letterIndex is cleared
                // first because buildLetterIndex only adds entries.
                if (TextUtils.isEmpty(s)) {
                    displayedCities.clear();
                    letterIndex.clear();
                    displayedCities.addAll(allCities);
                    indexBar.setVisibility(View.VISIBLE);
                    buildLetterIndex();
                    adapter.notifyDataSetChanged();
                } else {
                    // While a filter is active, the fast index bar is hidden and the rows shrink
                    // to the matches.
                    indexBar.setVisibility(View.INVISIBLE);
                    displayedCities.clear();
                    letterIndex.clear();
                    filterCities(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Setting a new listener replaces the one set earlier on the same view.
        cityView.setOnClickListener(new DebouncedClickListener(this));
        cityView.setText(DriverSharedPrefs.getCityName());

        // Loading starts only after the views and adapter exist, because its callback fills them.
        loadCities();
        return view;
    }

    /**
     * No scheduler is set, so this runs synchronously on the calling thread, and onCompleted
     * rebuilds the index and refreshes before the method returns. The name match is
     * case-sensitive, while the pinyin match lowercases both sides, so "Bei" matches pinyin
     * "beijing". Callers must clear displayedCities and letterIndex first.
     */
    private void filterCities(final String keyword) {
        Observable.from(allCities)
                .filter(new Func1<CityModel, Boolean>() {
                    @Override
                    public Boolean call(CityModel cityModel) {
                        return cityModel.getCityName().contains(keyword)
                                || cityModel.getPinyin().toLowerCase().contains(keyword.toLowerCase());
                    }
                })
                .subscribe(new Subscriber<CityModel>() {
                    @Override
                    public void onCompleted() {
                        buildLetterIndex();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CityModel cityModel) {
                        displayedCities.add(cityModel);
                    }
                });
    }

    /**
     * The asset is read with the io scheduler and the list filled with the main-thread scheduler.
     * The emitted value is ignored; the callback only signals that the asset has been read.
     */
    private void loadCities() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // loadedCities is assigned before onNext, so the main-thread callback sees the
                // full list.
                readCityList();
                subscriber.onNext("");
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        allCities.addAll(loadedCities);
                        displayedCities.clear();
                        letterIndex.clear();
                        loaded = true;
                        // Uses the current input, so text typed during loading is applied to the
                        // fresh list.
                        if (TextUtils.isEmpty(searchInput.getText())) {
                            displayedCities.addAll(allCities);
                            buildLetterIndex();
                            adapter.notifyDataSetChanged();
                        } else {
                            filterCities(searchInput.getText().toString());
                        }
                    }
                });
    }

    private void readCityList() {
        try {
            // The whole asset is read into memory and parsed below as a JSON array of CityModel.
            InputStream inputStream = _mActivity.getAssets().open("citylist.txt");
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            String cityListString = new String(bytes, "UTF-8");

            List<CityModel> cityModels = JSON.parseArray(cityListString, CityModel.class);
            for (CityModel info : cityModels) {
                // Type 5 makes AddressListAdapter bind each entry as a city row.
                info.setType(5);
            }
            // Sorted by CityModel's own ordering. buildLetterIndex yields one header per letter
            // only if equal letters end up adjacent.
            Collections.sort(cityModels);
            loadedCities = cityModels;
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Example: letters A, A, B, C, C give the entries 0→A, 2→B and 3→C.
     */
    private void buildLetterIndex() {
        String previousLetter = "";
        for (int i = 0; i < displayedCities.size(); i++) {
            if (!previousLetter.equals(displayedCities.get(i).getLetter())) {
                previousLetter = displayedCities.get(i).getLetter();
                letterIndex.put(i, displayedCities.get(i).getLetter());
            }
        }
    }

    private void finishWithCity(CityModel cityModel) {
        // The result is stored under "CITY" with RESULT_OK; AddressSearchFragment reads it for
        // request 100.
        Bundle bundle = new Bundle();
        bundle.putSerializable("CITY", cityModel);
        setFragmentResult(Activity.RESULT_OK, bundle);
        pop();
    }

    public static CitySelectFragment newInstance() {
        Bundle args = new Bundle();
        CitySelectFragment fragment = new CitySelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemChildClick(BaseViewHolder holder, View childView, int position) {
        if (childView.getId() == R.id.m_ll_city) {
            // The position indexes displayedCities, which holds only CityModel entries from the
            // asset, so the cast holds.
            CityModel info = (CityModel) displayedCities.get(position);
            finishWithCity(info);
        }
    }
}
