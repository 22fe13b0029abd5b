/*
 * Shows a tree of nodes as a checkable list and sends the chosen nodes back to the calling screen
 * as semicolon-joined strings. onCreate reads the root node and options from the launching
 * intent's "bundle" extra, builds a TreeAdapter over them and wires the two toolbar buttons. Row
 * taps go to the adapter's clickNode. The left button collects the adapter's selected nodes,
 * enforces the single-choice and non-empty rules, picks a target class from actionForward, sets
 * the result and finishes. The right button only finishes, without setting a result.
 */
package com.dradatro.utils.treeview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.dradatro.R;
import com.dradatro.bill.bandwidth.activity.BandWidthChgDispatchActivity;
import com.dradatro.bill.bigfault.activity.BigFaultChgDispatchActivity;
import com.dradatro.bill.bigfault.activity.BigFaultRevertBillActivity;
import com.dradatro.bill.comp.activity.ChgDispatchActivity;
import com.dradatro.bill.comp.activity.CompRevertActivity;
import com.dradatro.bill.cusfault.activity.CusChgDispatchActivity;
import com.dradatro.bill.job.activity.JobAddBillActivity;
import com.dradatro.bill.job.activity.JobDispatchActivity;
import com.dradatro.bill.netfault.activity.NetFaultAddDispatchActivity;
import com.dradatro.bill.netfault.activity.NetFaultChgDispatchActivity;
import com.dradatro.bill.netfault.activity.NetRevertBillActivity;
import com.dradatro.bill.opeandpro.activity.SubmitAuditActivity;
import com.dradatro.bill.opeandpro.bcproject.activity.BcprojectbuildteamBillActivity;
import com.dradatro.bill.opeandpro.bcproject.activity.BcprojectchiefConfBillBillActivity;
import com.dradatro.bill.opeandpro.bcproject.activity.BcprojectdispManagerBillActivity;
import com.dradatro.bill.opeandpro.bureaudata.activity.AddDispatchBillActivity;
import com.dradatro.bill.opeandpro.bureaudata.activity.BureaudataAuditBillActivity;
import com.dradatro.bill.opeandpro.bureaudata.activity.BureaudataTurnBillActivity;
import com.dradatro.bill.opeandpro.demand.activity.DemandLeaderAuditBillActivity;
import com.dradatro.bill.opeandpro.eleapply.activity.ApplyeleAcceptBillActivity;
import com.dradatro.bill.opeandpro.eleapply.activity.ApplyeleLocalAuditBillActivity;
import com.dradatro.bill.opeandpro.eleapply.activity.ApplyeleSubmitAuditActivity;
import com.dradatro.bill.opeandpro.eleapply.activity.ApplyeleTurnBillActivity;
import com.dradatro.bill.opeandpro.importent.activity.ImportentSubmitBillActivity;
import com.dradatro.bill.opeandpro.linerepair.activity.LinChgDispatchActivity;
import com.dradatro.bill.opeandpro.newbuz.activity.NewbuzAddDispatchBillActivity;
import com.dradatro.bill.opeandpro.newbuz.activity.NewbuzChgDispatchBillActivity;
import com.dradatro.bill.opeandpro.newbuz.activity.NewbuzCorrectBillActivity;
import com.dradatro.bill.opeandpro.newbuz.activity.NewbuzDeptAuditBillActivity;
import com.dradatro.bill.opeandpro.newbuz.activity.NewbuzOpeAuditBillActivity;
import com.dradatro.bill.opeandpro.number.activity.NumberAddDispatchBillActivity;
import com.dradatro.bill.opeandpro.number.activity.NumberAuditActivity;
import com.dradatro.bill.opeandpro.number.activity.NumberChgDispatchActivity;
import com.dradatro.bill.opeandpro.number.activity.NumberPlanAuditActivity;
import com.dradatro.bill.opeandpro.product.activity.ProductSubmitAuditActivity;
import com.dradatro.bill.opeandpro.product.activity.ProductTaskAuditBillActivity;
import com.dradatro.bill.opeandpro.product.activity.ProductTaskLeaderActivity;
import com.dradatro.bill.opeandpro.product.activity.ProductTaskReceiveBillActivity;
import com.dradatro.bill.opeandpro.product.activity.ProductTaskTurnBillActivity;
import com.dradatro.bill.opeandpro.spareparts.activity.SpareAuditActivity;
import com.dradatro.bill.opeandpro.spareparts.activity.SpareChgDispatchActivity;
import com.dradatro.bill.opeandpro.spareparts.activity.SpareDispatchActivity;
import com.dradatro.bill.opeandpro.spareparts.activity.SpareProAuditActivity;
import com.dradatro.bill.opeandpro.spareparts.activity.SpareSubmitAuditActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionAreaTransAuditBillActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionAreaYesBillActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionLeaderAuditBillActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionLeaderYesBillActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionOpeAuditBillActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionSubmitAuditActivity;
import com.dradatro.bill.opeandpro.version.activity.VersionTurnBillActivity;
import com.dradatro.bill.openbill.activity.OpenChgDispatchActivity;
import com.dradatro.bill.request.activity.ReqChgDispatchActivity;
import com.dradatro.bill.suggest.activity.SugChgDispatchActivity;
import com.dradatro.bill.suggest.activity.SugRevertActivity;
import com.dradatro.bill.zqcustfault.activity.ZqCustFaultRevertBillActivity;
import com.dradatro.monitor.activity.MonitorAddDispatchActivity;
import com.dradatro.monitor.activity.MonitorChgDispatchActivity;

import java.util.List;

/**
 * 树形选择界面,选中节点后将结果返回给调用的界面
 */
public class TreeActivity extends Activity implements AdapterView.OnItemClickListener {
  /**
   * Alias for the activity, used as the Context for the adapter and the toasts, because inside the
   * anonymous click listeners a plain this would refer to the listener.
   */
  TreeActivity oThis = this;
  /**
   * 传入的根节点
   */
  Node node = null;
  /**
   * Container looked up in onCreate; setToolBar finds both buttons inside it, so it must be
   * assigned before setToolBar runs.
   */
  private LinearLayout toolBar;
  /**
   * Adapter built in setPreson; the left button reads it back from code_list.getAdapter(), which
   * returns this same object once setPreson has run.
   */
  private TreeAdapter ta;
  /**
   * List that renders the tree rows; its item clicks are routed to onItemClick in onCreate.
   */
  ListView code_list;
  /**
   * treeId, rightTag, businessCode and selectType are read from the bundle and only handed to the
   * TreeAdapter constructor; this class reads them nowhere else.
   */
  private String treeId = null;
  private String rightTag = null;
  private String businessCode = null;
  private String selectType;
  /**
   * Key compared case-insensitively in the left button handler to decide which activity class the
   * result intent names; a value matching no branch leaves no result set, though the screen still
   * closes.
   */
  private String actionForward;

  /**
   * 是否一次只能选择一个选项
   */
  private boolean onlyOne;

  /**
   * Order matters: the layout must be set before the findViewById calls, and the extras must be
   * read before setPreson passes them to the adapter.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.sys_tree_main);
    Intent intent = getIntent();
    // 取出bundle
    Bundle bundle = intent.getBundleExtra("bundle");
    // Toolbar lookup precedes setToolBar because that method searches for its buttons inside
    // toolBar.
    toolBar = (LinearLayout) findViewById(R.id.tree_toolBar);
    setToolBar();
    code_list = (ListView) findViewById(R.id.tree_code_list);
    // The activity itself is the item listener, so every tap reaches onItemClick below.
    code_list.setOnItemClickListener(this);
    // The root node arrives as a Serializable, so the tree is a deserialized copy and selections
    // here do not change the caller's objects.
    node = (Node) bundle.getSerializable("node");
    actionForward = (String) bundle.getSerializable("actionForward");
    businessCode = (String) bundle.getSerializable("businessCode");
    treeId = (String) bundle.getSerializable("treeId");
    rightTag = (String) bundle.getSerializable("rightTag");
    selectType = (String) bundle.getSerializable("selectType");
    // The stored value is cast to Boolean and then unboxed; if the bundle has no "onlyOne" entry
    // the cast yields null and the unboxing throws NullPointerException.
    onlyOne = (Boolean) bundle.getSerializable("onlyOne");
    // Runs last so that code_list exists and all pass-through strings are loaded before the
    // adapter is built.
    setPreson(node);
  }

  /**
   * Passes only the row position; the adapter decides whether a tap expands, collapses or checks
   * the node at that position.
   */
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    ((TreeAdapter) parent.getAdapter()).clickNode(position);
  }

  /**
   * 用传入的节点初始化树形列表
   */
  private void setPreson(Node node) {
    // Builds the adapter with the activity as context, the received root node and the four
    // pass-through strings from the bundle.
    ta = new TreeAdapter(oThis, node, rightTag, businessCode, treeId, selectType);
    // Enables the check boxes; the left button relies on the adapter's getSeletedNodes to return
    // the rows checked here.
    ta.setCheckBox(true);
    // Supplies the two drawables the adapter uses for the expanded and collapsed markers.
    ta.setExpandedCollapsedIcon(R.drawable.sys_tree_tree_ex, R.drawable.sys_tree_tree_ec);
    // Attaching the adapter makes it available both to item clicks and to the left button, which
    // fetch it from the list.
    code_list.setAdapter(ta);
  }

  /**
   * Looks up both toolbar buttons and attaches their click handlers; it does not touch the node or
   * the extras, so it can run before they are read.
   */
  private void setToolBar() {
    Button leftBtn = (Button) toolBar.findViewById(R.id.tree_toolBar_leftbtn);
    Button rightBtn = (Button) toolBar.findViewById(R.id.tree_toolBar_rightbtn);
    // Cancel path: finishes without calling setResult, so the caller sees no RESULT_OK.
    rightBtn.setOnClickListener(new View.OnClickListener() {

      public void onClick(View arg0) {
        TreeActivity.this.finish();
      }
    });
    // Confirm path: builds the result strings, validates them, sets the result and closes.
    leftBtn.setOnClickListener(new View.OnClickListener() {

      public void onClick(View arg0) {
        TreeAdapter adapter = (TreeAdapter) code_list.getAdapter();
        // Returns the nodes the user checked in the adapter; an empty list leads to the "nothing
        // selected" toast below.
        List<Node> nodes = adapter.getSeletedNodes();
        // Four accumulators in different formats, so the caller can pick whichever granularity it
        // needs from the result intent.
        String allMsg = "";
        String msg1 = "";
        String msg2 = "";
        String msg3 = "";
        for (int i = 0; i < nodes.size(); i++) {
          Node n = nodes.get(i);
          // Each field is followed by ";", giving four fields per node; the parent lookup requires
          // every selected node to have a parent, since a null parent throws here. Example: nodes
          // A (value 1, type u, parent value 9) and B (value 2, type u, parent value 9) give
          // "A;1;u;9;B;2;u;9;".
          allMsg += n.getText() + ";" + n.getValue() + ";" + n.getType() + ";" + n.getParent().getValue() + ";";
          // For the same A and B this builds "A;B;"; msg2 becomes "A;1;B;2;" and msg3
          // "A;1;u;B;2;u;".
          msg1 += n.getText() + ";";
          msg2 += n.getText() + ";" + n.getValue() + ";";
          msg3 += n.getText() + ";" + n.getValue() + ";"+ n.getType() +";";
        }

        // Logs the text, value and type string at info level under the tag "node.value" before any
        // validation.
        Log.i("node.value", msg3);
        // Checked before the empty test; with onlyOne true and two or more nodes chosen, the toast
        // shows and the screen stays open so the user can reselect.
        if (onlyOne && nodes.size() > 1) {
          Toast.makeText(oThis, "只能选择一项,请重新选择!", Toast.LENGTH_SHORT).show();
        } else if (allMsg.equals("")) {
          Toast.makeText(oThis, "没有选中任何项", Toast.LENGTH_SHORT).show();
        } else {
          // Echoes the selected names, for example "A;B;", to the user before the screen closes.
          Toast.makeText(oThis, msg1, Toast.LENGTH_SHORT).show();
          // A fresh, empty Bundle that sendResult merges into the result intent with putExtras.
          Bundle bundle = new Bundle();

          // Each branch names a different target class in an explicit intent; setResult does not
          // start that class, it only carries the extras back to the activity that started this
          // one for a result.
          if ("openChgDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, OpenChgDispatchActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("bandWidthChgDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, BandWidthChgDispatchActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("bigFaultChgDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, BigFaultChgDispatchActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("cusChgDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, CusChgDispatchActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("netFaultChgDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, NetFaultChgDispatchActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("netFaultAddDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, NetFaultAddDispatchActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("netFaultRevert".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, NetRevertBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("bigFaultRevert".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, BigFaultRevertBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("compRevert".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, CompRevertActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("compChgDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, ChgDispatchActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("reqChgDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, ReqChgDispatchActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("sugChgDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, SugChgDispatchActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("sugAudit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, SugRevertActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("jobDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, JobDispatchActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("jobAddBill_execute".equalsIgnoreCase(actionForward)) {
            // jobAddBill_execute and jobAddBill_audit both name JobAddBillActivity with identical
            // extras, so the result does not say which of the two keys was used.
            Intent intent = new Intent(TreeActivity.this, JobAddBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("jobAddBill_audit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, JobAddBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("pro_audit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, ProductTaskAuditBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("pro_sign".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, ProductTaskReceiveBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("pro_leaderyes".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, ProductTaskLeaderActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("pro_turn".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, ProductTaskTurnBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("pro_submitAudit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, ProductSubmitAuditActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("bur_audit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, BureaudataAuditBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("bur_turn".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, BureaudataTurnBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("bur_addDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, AddDispatchBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("bur_submitAudit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, SubmitAuditActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("imp_submit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, ImportentSubmitBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("ele_accept".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, ApplyeleAcceptBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("ele_localaudit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, ApplyeleLocalAuditBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("applyele_chgDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, ApplyeleTurnBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("applyele_submitAudit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, ApplyeleSubmitAuditActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("spareAudit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, SpareAuditActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("spareProAudit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, SpareProAuditActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("spareDiapatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, SpareDispatchActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("draw_submitAudit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, SpareSubmitAuditActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("spareChgDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, SpareChgDispatchActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("numberPlanAudit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, NumberPlanAuditActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("numberChgDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, NumberChgDispatchActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("numberAuditDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, NumberAuditActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("number_addDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, NumberAddDispatchBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("new_depaudit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, NewbuzDeptAuditBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("new_turn".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, NewbuzChgDispatchBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("new_correct".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, NewbuzCorrectBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("new_addDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, NewbuzAddDispatchBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("newbuz_opeaudit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, NewbuzOpeAuditBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("bcp_dismanager".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, BcprojectdispManagerBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("bcp_buildteam1".equalsIgnoreCase(actionForward)) {
            // bcp_buildteam1 and bcp_buildteam2 resolve to the same class and the same extras, as
            // do demand_leaderaudit1 and demand_leaderaudit2 below.
            Intent intent = new Intent(TreeActivity.this, BcprojectbuildteamBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("bcp_buildteam2".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, BcprojectbuildteamBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("bcp_chiefconf".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, BcprojectchiefConfBillBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("demand_leaderaudit1".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, DemandLeaderAuditBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("demand_leaderaudit2".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, DemandLeaderAuditBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("ver_leaderaudit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, VersionLeaderAuditBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("ver_areatransaudit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, VersionAreaTransAuditBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("ver_areayes".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, VersionAreaYesBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("ver_leaderyes".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, VersionLeaderYesBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("ver_turn".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, VersionTurnBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("ver_opeaudit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, VersionOpeAuditBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("version_submitAudit".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, VersionSubmitAuditActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("monitor_chgDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, MonitorChgDispatchActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("monitor_addDispatch".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, MonitorAddDispatchActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("linerepair_chgDispatchBill".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, LinChgDispatchActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          } else if ("zqCustFaultRevert".equalsIgnoreCase(actionForward)) {
            Intent intent = new Intent(TreeActivity.this, ZqCustFaultRevertBillActivity.class);
            sendResult(intent, bundle, allMsg, msg1, msg2,msg3);
          }
          // Finishes on every path that passed validation, including when no branch matched; in
          // that case setResult was never called, so the caller gets the default canceled result.
          TreeActivity.this.finish();
          
        }
      }
    });
  }

  /**
   * Attaches the four strings under fixed keys and sets the result; the caller must read them back
   * from these same keys.
   */
  private void sendResult(Intent intent, Bundle bundle, String allMsg, String msg1, String msg2,String msg3) {
    // Example for nodes A and B above: "org" holds "A;1;u;9;B;2;u;9;", "orgName" holds "A;B;".
    intent.putExtra("org", allMsg);
    intent.putExtra("orgName", msg1);
    // "orgName$Id" holds "A;1;B;2;" and "orgName$Id$type" holds "A;1;u;B;2;u;" for the same
    // selection.
    intent.putExtra("orgName$Id", msg2);
    intent.putExtra("orgName$Id$type", msg3);
    // Merged after the four strings, so any entry in the bundle using one of those keys would
    // replace the string put above.
    intent.putExtras(bundle);
    // Stores RESULT_OK with the intent; the caller's onActivityResult receives it once finish runs
    // in the click handler.
    setResult(Activity.RESULT_OK, intent);
  }

}
