package com.bridelor.constrcalc;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bridelor.constrcalc.core.template.Template;
import com.bridelor.constrcalc.core.template.TemplateKind;
import com.bridelor.constrcalc.core.template.TemplateType;
import com.bridelor.constrcalc.misc.TemplateRegistry;
import com.bridelor.constrcalc.misc.TemplateTypeSelector;
import com.bridelor.constrcalc.ui.dialog.DialogConfirm;
import com.bridelor.constrcalc.ui.dialog.DialogTemplateEdit;
import com.bridelor.constrcalc.ui.dialog.Dialogs;
import com.bridelor.constrcalc.ui.view.TemplateListAdapter;

import java.util.List;

// activity, show visible templates of the selected type; add and edit user templates, hide system ones
public class ActivityTemplateList extends ActivityBase implements View.OnClickListener {

  // ui
  private Button mBtnSelectType;
  private ListView mLvTemplates;
  private TextView mTvListEmpty;

  private TemplateType mTemplateType;

  private List<Template> mTemplates;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_template_list);

    // ui
    mBtnSelectType = (Button)findViewById(R.id.activity_template_list_button_select_type);
    mLvTemplates = (ListView)findViewById(R.id.activity_template_list_listview_list);
    mTvListEmpty = (TextView)findViewById(R.id.activity_template_list_textview_list_empty);

    mLvTemplates.setOnCreateContextMenuListener(this);

    mBtnSelectType.setOnClickListener(this);
    findViewById(R.id.activity_template_list_button_add).setOnClickListener(this);

    // the first type in the registry's order
    onSelectTemplateType(TemplateRegistry.getInstance().getTypes().iterator().next());
  }

  private void onSelectTemplateType(TemplateType templateType) {
    mTemplateType = templateType;
    mBtnSelectType.setText(getString(TemplateRegistry.getInstance().getNameResId(templateType.getTemplateClass())));
    updateTemplatesList();
  }

  /**
   * reload visible templates of the selected type
   */
  private void updateTemplatesList() {
    mTemplates = TemplateRegistry.getInstance().get(mTemplateType);
    mLvTemplates.setAdapter(new TemplateListAdapter(this, mTemplates));

    mLvTemplates.setVisibility((mTemplates.size() == 0 ? View.GONE : View.VISIBLE));
    mTvListEmpty.setVisibility((mTemplates.size() == 0 ? View.VISIBLE : View.GONE));
  }

  /**
   * ---------------------------------------------------------------------------
   * onClick impl.
   * ---------------------------------------------------------------------------
   */

  @Override
  public void onClick(View v) {
    switch (v.getId())
    {
      case R.id.activity_template_list_button_select_type:
        new TemplateTypeSelector(this, new TemplateTypeSelector.TemplateTypeSelectorListener() {
          @Override
          public void onSelectTemplateType(TemplateType templateType) {
            ActivityTemplateList.this.onSelectTemplateType(templateType);
          }
        }).run();
        break;
      case R.id.activity_template_list_button_add:
        onClickAdd();
        break;
    }
  }

  // the no-argument constructor of each template class makes a new user template
  private void onClickAdd() {
    try {
      onTemplateEdit(mTemplateType.getTemplateClass().newInstance());
    } catch (InstantiationException | IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * ---------------------------------------------------------------------------
   * menu
   * ---------------------------------------------------------------------------
   */

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_template_list, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch(item.getItemId()){
      case R.id.action_template_list_hide_all_system:
        Dialogs.confirm(this, R.string.activity_template_list_dialog_template_system_hide_all_title, R.string.activity_template_list_dialog_template_system_hide_all_message, new DialogConfirm.DialogConfirmListener() {
          @Override
          public void onAction(DialogConfirm d) {
            setSystemTemplatesVisible(false);
          }
        });
        return true;
      case R.id.action_template_list_show_all_system:
        setSystemTemplatesVisible(true);
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  // hidden ones included, of the selected type
  private void setSystemTemplatesVisible(boolean visible) {
    for (Template t : TemplateRegistry.getInstance().get(mTemplateType, TemplateKind.SYSTEM, false)) {
      t.setVisible(visible);
      TemplateRegistry.getInstance().insertOrUpdateSystem(t);
    }
    updateTemplatesList();
  }

  /**
   * ---------------------------------------------------------------------------
   * template context menu
   * ---------------------------------------------------------------------------
   */

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    Template t = mTemplates.get(((AdapterView.AdapterContextMenuInfo)menuInfo).position);
    getMenuInflater().inflate(t.getKind() == TemplateKind.SYSTEM ? R.menu.activity_template_list_template_system : R.menu.activity_template_list_template_user, menu);
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    final Template t = mTemplates.get(((AdapterView.AdapterContextMenuInfo)item.getMenuInfo()).position);
    switch(item.getItemId()){
      case R.id.action_template_list_template_user_edit:
        onTemplateEdit(t);
        return true;
      case R.id.action_template_list_template_user_delete:
        Dialogs.confirm(this, R.string.activity_template_list_dialog_template_user_delete_title, R.string.activity_template_list_dialog_template_user_delete_message, new DialogConfirm.DialogConfirmListener() {
          @Override
          public void onAction(DialogConfirm d) {
            TemplateRegistry.getInstance().deleteUser(t);
            updateTemplatesList();
          }
        });
        return true;
      case R.id.action_template_list_template_system_hide:
        Dialogs.confirm(this, R.string.activity_template_list_dialog_template_system_hide_title, R.string.activity_template_list_dialog_template_system_hide_message, new DialogConfirm.DialogConfirmListener() {
          @Override
          public void onAction(DialogConfirm d) {
            t.setVisible(false);
            TemplateRegistry.getInstance().insertOrUpdateSystem(t);
            updateTemplatesList();
          }
        });
        return true;
    }
    return super.onContextItemSelected(item);
  }

  /**
   * edit user template, save it on OK
   */
  private void onTemplateEdit(Template t) {
    new DialogTemplateEdit<Template>(this, t, new DialogTemplateEdit.DialogTemplateEditListener<Template>() {
      @Override
      public void onOk(Template template) {
        TemplateRegistry.getInstance().insertOrUpdateUser(template);
        updateTemplatesList();
      }
    }).show();
  }

}
