/*
 * Shows a list of selectable rows in a RecyclerView under the title "选择测试", and tapping a row
 * marks it as the selected one. The title and list views are bound through ButterKnife in
 * onCreate, and init configures the list with a SelectAdapter.
 */
package com.alvatix.xxgj.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.activity.adapter.SelectAdapter;

import java.util.List;

public class SelectActivity extends AActivity {



    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private List<String>datas;
    SelectAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ButterKnife.bind(activity);
        tvTitle.setText("选择测试");
    }

    @Override
    public void init() {
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectAdapter(activity);
        mRecyclerView.setAdapter(adapter);
        // The click callback passes only the tapped position to setSelected and ignores the data
        // argument.
        adapter.setOnItemClickListener((position,data)->{
            adapter.setSelected(position);
        });
    }

    @Override
    public int setLayout() {
        return  R.layout.activity_select;
    }

}
