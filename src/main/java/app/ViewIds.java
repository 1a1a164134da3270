/*
 * Holds the app's view ids as plain static ints named like their resources, so a caller can write
 * ViewIds.btn_join where it would otherwise write R.id.btn_join. Each value is copied straight
 * from R.id, so the two always agree.
 */
package app;

import com.fentetro.allgroupsjoiner.R;

/**
 * View ids that the screens and their listeners look up, each the R.id of the same name.
 */
public final class ViewIds {

	/**
	 * The class holds only constants and has no methods, so callers read these ints directly and
	 * never need an instance.
	 */
	public static final int btn_add_group = R.id.btn_add_group;
	public static final int btn_join = R.id.btn_join;
	public static final int btn_learn_more = R.id.btn_learn_more;
	public static final int btn_submit = R.id.btn_submit;
	public static final int edt_group_link = R.id.edt_group_link;
	public static final int edt_group_name = R.id.edt_group_name;
	public static final int edt_message = R.id.edt_message;
	public static final int edt_subject = R.id.edt_subject;
	public static final int iv_back = R.id.iv_back;
	public static final int rl_banner_ads = R.id.rl_banner_ads;
	public static final int rv_category_groups = R.id.rv_category_groups;
	public static final int rv_notification = R.id.rv_notification;
	public static final int sp_group_category = R.id.sp_group_category;
	public static final int timer = R.id.timer;
	public static final int tv_group_name = R.id.tv_group_name;
	public static final int tv_header_timer = R.id.tv_header_timer;
	public static final int tv_title = R.id.tv_title;
}
