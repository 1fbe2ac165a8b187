/*
 * Lists stored calculations of one CalcType, read by name from EXTRA_LIST_SOURCE and loaded
 * through StoredCalcDAO, and returns the id of a tapped item to the caller as
 * RESULT_STORED_CALC_ID with RESULT_OK. A long press opens a context menu to edit the entry in a
 * dialog or to delete it after confirmation; both write through the DAO and then call
 * updateCalculationsList. mCalculations is shared by the adapter and every position lookup, so it
 * is always replaced together with a new adapter to keep row positions and list indexes in step.
 */
package com.bridelor.constrcalc;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelor.constrcalc.core.calc.CalcType;
import com.bridelor.constrcalc.db.StoredCalc;
import com.bridelor.constrcalc.db.StoredCalcDAO;
import com.bridelor.constrcalc.ui.dialog.DialogConfirm;
import com.bridelor.constrcalc.ui.dialog.DialogStoredCalcEdit;
import com.bridelor.constrcalc.ui.dialog.Dialogs;
import com.bridelor.constrcalc.ui.view.StoredCalcListAdapter;
import com.bridelor.core.db.ormlite.DAO;
import com.bridelor.core.db.ormlite.DBTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// activity, show list of stored calculations filter by calculation type...
// select single item - return selected to calling activity...
public class ActivityStoredCalcList extends ActivityBase implements View.OnClickListener {

  /**
   * Holds the name of a CalcType constant; without it no type is set and both the list and the
   * empty message stay hidden.
   */
  public static final String EXTRA_LIST_SOURCE = "__listSource";
    
  // activity for result return stored calc id at StoredCalc table
  // if stored calc is selected
  public static final String RESULT_STORED_CALC_ID = "__resultStoredCalcId";
  
  public static final String EXTRA_SELECT_MODE = "__selectMode";

  // if select mode is on
  private boolean mSelectMode;

  // ui
  private Button mBtnOK;
  private Button mBtnCancel;
  private ListView mLvCalculations;
  private TextView mTvListEmpty;
  
  // list source calc type
  private CalcType mCalcType;
  
  /**
   * Backing list for the adapter; positions from item clicks and context menus index into it.
   */
  private List<StoredCalc> mCalculations;
  
  /**
   * ---------------------------------------------------------------------------
   * lifecycle of the activity
   * ---------------------------------------------------------------------------
   */
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.activity_stored_calc_list);
    
    // ui
    mBtnOK = (Button)findViewById(R.id.activity_stored_calc_list_button_ok);
    mBtnCancel = (Button)findViewById(R.id.activity_stored_calc_list_button_cancel);
    mLvCalculations = (ListView)findViewById(R.id.activity_stored_calc_list_listview_list);
    mTvListEmpty = (TextView)findViewById(R.id.activity_stored_calc_list_textview_list_empty);
    
    mLvCalculations.setOnCreateContextMenuListener(this);
    
    mLvCalculations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onStoredCalcItemClick(position);
      }
    });
    
    mBtnOK.setOnClickListener(this);
    mBtnCancel.setOnClickListener(this);

    // missing list source leaves calc type unset
    String listSource = getIntent().getStringExtra(EXTRA_LIST_SOURCE);
    // valueOf needs an exact constant name; an unknown string throws IllegalArgumentException
    // here, before the list is loaded.
    mCalcType = listSource != null ? CalcType.valueOf(listSource) : null;
    
    // init calculations list
    updateCalculationsList();
    
    mSelectMode = getIntent().getBooleanExtra(EXTRA_SELECT_MODE, false);

    // Both buttons are hidden on every start, so the only way to pick an entry is tapping a list
    // row.
    mBtnOK.setVisibility(View.GONE);
    mBtnCancel.setVisibility(View.GONE);
    
  }

  /**
   * via DataAccessObject load list of stored calculations by given calculation type
   */
  private void updateCalculationsList()
  {
    if(mCalcType != null) {
      // The DAO query result passes through DBTools.collectAndClose and is copied into a new
      // ArrayList, which then backs the adapter.
      mCalculations = new ArrayList<StoredCalc>( DBTools.collectAndClose(DAO.getDAO(StoredCalcDAO.class).getByType(mCalcType)) );
    }
    else{
      // An immutable empty list; nothing in this activity adds to it.
      mCalculations = Collections.emptyList();
    }
    
    mLvCalculations.setAdapter(new StoredCalcListAdapter(this, mCalculations) );
    
    // With no type, both views are hidden, so neither the list nor the empty message shows. With a
    // type, an empty result (size 0) shows only the message, and any rows show only the list.
    if(mCalcType == null){
      mLvCalculations.setVisibility(View.GONE);
      mTvListEmpty.setVisibility(View.GONE);
    }
    else{
      mLvCalculations.setVisibility((mCalculations.size() == 0 ? View.GONE : View.VISIBLE));
      mTvListEmpty.setVisibility((mCalculations.size() == 0 ? View.VISIBLE : View.GONE));
    }
  }

  /**
   * ---------------------------------------------------------------------------
   * menu
   * ---------------------------------------------------------------------------
   */

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.activity_stored_calc_list, menu);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * ---------------------------------------------------------------------------
   * onClick impl.
   * ---------------------------------------------------------------------------
   */

  @Override
  public void onClick(View v) {
    int id = v.getId();
    switch (id)
    {
      case R.id.activity_stored_calc_list_button_cancel:
        onClickCancel();
        break;
      case R.id.activity_stored_calc_list_button_ok:
        onClickOk();
        break;

    }
  }

  /**
   * ---------------------------------------------------------------------------
   * menu
   * ---------------------------------------------------------------------------
   */

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch(id){
    }
    return super.onOptionsItemSelected(item);
  }


  
  /**
   * ---------------------------------------------------------------------------
   * stored calculation context menu
   * ---------------------------------------------------------------------------
   */

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
     
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
    int pos = info.position;
    
    StoredCalc calc = mCalculations.get(pos);
    
    getMenuInflater().inflate(R.menu.activity_stored_calc_list_stored_calc, menu);
    
  }


  @Override
  public boolean onContextItemSelected(MenuItem item) {
    boolean handled = false;
    // The position comes from the long-pressed row and indexes mCalculations, which matches
    // because the adapter was built from that same list.
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
    int id = item.getItemId();
    int pos = info.position;
    StoredCalc c = mCalculations.get(pos);
    
    switch(id){
      case R.id.action_stored_calc_list_stored_calc_edit:
        onStoredCalcEdit(c);
        handled = true;
        break;
      case R.id.action_stored_calc_list_stored_calc_delete:
        onStoredCalcDelete(c);
        handled = true;
        break;
      default:
        handled = super.onContextItemSelected(item);
    }
    
    return handled;
  }

  /**
   * edit stored calc
   */
  private void onStoredCalcEdit(final StoredCalc c) {
    // On OK the entry is saved with insertOrUpdate and the list is reloaded from the database, so
    // the row shows the stored values.
    DialogStoredCalcEdit d = new DialogStoredCalcEdit(this, c, new DialogStoredCalcEdit.DialogStoredCalcEditListener(){
      @Override
      public void onOk(StoredCalc calc) {
        DAO.getDAO(StoredCalcDAO.class).insertOrUpdate(c);
        updateCalculationsList();
      }
    });
    
    d.show();
  
  }

  
  /**
   * delete stored calc after confirmation
   */
  private void onStoredCalcDelete(final StoredCalc c) {

    Dialogs.confirm(this, R.string.activity_stored_calc_list_dialog_stored_calc_delete_title, R.string.activity_stored_calc_list_dialog_stored_calc_delete_message, new DialogConfirm.DialogConfirmListener() {
      @Override
      public void onAction(DialogConfirm d) {
        
        // Deletion and reload go through runOnUiThread because updateCalculationsList sets the
        // adapter and view visibility; if the callback already runs on the UI thread, the runnable
        // runs at once.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            
            DAO.delete(c);
            updateCalculationsList();

          }  
        });
        
      }
    });
    
  }
  
  /**
   * ---------------------------------------------------------------------------
   * stored calculation list item onclick
   * ---------------------------------------------------------------------------
   */
  
  private void onStoredCalcItemClick(int pos) {
    
    // Sets RESULT_OK with the item's id, so the caller reads it in onActivityResult, then finishes
    // this activity.
    StoredCalc calc = mCalculations.get(pos);
    
    // return selected stored calc id
    Intent result = new Intent();
    result.putExtra(RESULT_STORED_CALC_ID, calc.getId());
    setResult(RESULT_OK, result);
    finish();
  }
  
  
  /**
   * Cancel and OK both call onBackPressed and set no result here.
   */
  private void onClickCancel() {
    onBackPressed();
  }
  
  private void onClickOk() {
    onBackPressed();
  }
  
}
