package com.bridelor.constrcalc;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bridelor.constrcalc.core.value.ValueWallOpening;
import com.bridelor.constrcalc.misc.CalcManager;
import com.bridelor.constrcalc.ui.OnOkListener;
import com.bridelor.constrcalc.ui.dialog.DialogConfirm;
import com.bridelor.constrcalc.ui.dialog.DialogWallOpening;
import com.bridelor.constrcalc.ui.dialog.Dialogs;
import com.bridelor.constrcalc.ui.view.WallOpeningListAdapter;

import java.util.List;

// activity, edits in place the wall opening list of the calculation named by the list source
public class ActivityWallOpeningList extends ActivityBase implements View.OnClickListener {

  // "calcMaterialForWall" or "calcWallpaperForWall"
  public static final String EXTRA_LIST_SOURCE = "__listSource";

  // only the wallpaper calculation uses the opening elevation
  private boolean mUseElevation;

  private List<ValueWallOpening> mOpenings;
  private WallOpeningListAdapter mAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_wall_openig_list);

    mUseElevation = "calcWallpaperForWall".equals(getIntent().getStringExtra(EXTRA_LIST_SOURCE));
    mOpenings = mUseElevation ? CalcManager.getInstance().getCalcWallpaperForWall().getSourceOpeningList()
        : CalcManager.getInstance().getCalcMaterialForWall().getSourceOpeningList();
    mAdapter = new WallOpeningListAdapter(this, mOpenings);

    ListView lvOpenings = (ListView)findViewById(R.id.activity_wall_opening_list_listview_openings);
    lvOpenings.setAdapter(mAdapter);
    lvOpenings.setOnCreateContextMenuListener(this);

    findViewById(R.id.activity_wall_opening_list_button_add).setOnClickListener(this);
    findViewById(R.id.activity_wall_opening_list_button_ok).setOnClickListener(this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_wall_openig_list, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId())
    {
      case R.id.activity_wall_opening_list_button_add:
        editOpening(new ValueWallOpening(), true);
        break;
      case R.id.activity_wall_opening_list_button_ok:
        finish();
        break;
    }
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    getMenuInflater().inflate(R.menu.activity_wall_openig_list_wall_opening, menu);
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    final ValueWallOpening opening = mOpenings.get(((AdapterView.AdapterContextMenuInfo)item.getMenuInfo()).position);
    switch(item.getItemId()){
      case R.id.action_wall_openig_list_wall_opening_edit:
        editOpening(opening, false);
        return true;
      case R.id.action_wall_openig_list_wall_opening_delete:
        Dialogs.confirm(this, R.string.activity_wall_opening_list_dialog_delete_item_title, R.string.activity_wall_opening_list_dialog_delete_item_message, new DialogConfirm.DialogConfirmListener() {
          @Override
          public void onAction(DialogConfirm d) {
            mOpenings.remove(opening);
            mAdapter.notifyDataSetChanged();
          }
        });
        return true;
    }
    return super.onContextItemSelected(item);
  }

  // the dialog edits the opening itself; a new one is added to the list on OK
  private void editOpening(ValueWallOpening opening, final boolean add) {
    DialogWallOpening d = new DialogWallOpening(this, opening, new OnOkListener<DialogWallOpening>() {
      @Override
      public void onOk(DialogWallOpening dialog) {
        if (add) {
          mOpenings.add(dialog.getValue());
        }
        mAdapter.notifyDataSetChanged();
      }
    });
    d.setUseElevation(mUseElevation);
    d.show();
  }

}
