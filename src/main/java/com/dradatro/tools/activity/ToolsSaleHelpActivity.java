package com.dradatro.tools.activity;

import com.dradatro.framework.base.BaseActivity;

/**
 * 公共-营销协助
 */
public class ToolsSaleHelpActivity extends BaseActivity {
}
