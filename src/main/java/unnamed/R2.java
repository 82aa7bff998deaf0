/*
 * Maps account-screen resource names onto the app's R table, grouped into holder classes by kind:
 * view ids, layouts, strings, colors, drawables, animations and a style. Each field takes the R
 * value of the same name, so R2 adds no resources and every lookup resolves to the app's own
 * entries; callers pick a group by the R2 nested class name, which differs from R's for several
 * kinds.
 */
package unnamed;

import com.alsatia.ncee.R;

/**
 * Resource ids of the account screens (com.alsatia.account.ui), under the names those screens use.
 * The values are the app's own resources in com.alsatia.ncee.R (aapt's non-library R, so they are
 * compile-time constants).
 */
public final class R2 {

    /**
     * Private so R2 serves only as a namespace of static constants; each nested class repeats
     * this.
     */
    private R2() {
    }

    /**
     * Ids are grouped by name prefix: account_ for the login, register, prompt and title-bar
     * views, activity_ for the personal-center, password-update and user-name views.
     */
    public static final class Id {
        private Id() {
        }

        /**
         * Each id equals its R.id namesake, so a view found by R2.Id.x is the same one R.id.x
         * finds; renaming or deleting the view in a layout breaks the build here rather than at
         * run time.
         */
        public static final int account_describe_tv = R.id.account_describe_tv;
        public static final int account_login_account = R.id.account_login_account;
        public static final int account_login_account_delete_btn = R.id.account_login_account_delete_btn;
        public static final int account_login_btn = R.id.account_login_btn;
        public static final int account_login_forget_password_tv = R.id.account_login_forget_password_tv;
        public static final int account_login_password = R.id.account_login_password;
        public static final int account_login_password_checkbox = R.id.account_login_password_checkbox;
        public static final int account_login_prompt = R.id.account_login_prompt;
        public static final int account_prompt_iv = R.id.account_prompt_iv;
        public static final int account_register_get_validate_code = R.id.account_register_get_validate_code;
        public static final int account_register_message_account = R.id.account_register_message_account;
        public static final int account_register_message_account_delete_btn = R.id.account_register_message_account_delete_btn;
        public static final int account_register_message_btn = R.id.account_register_message_btn;
        public static final int account_register_message_validate_code = R.id.account_register_message_validate_code;
        public static final int account_register_prompt = R.id.account_register_prompt;
        public static final int account_title_layout_left_btn = R.id.account_title_layout_left_btn;
        public static final int account_title_layout_right_btn = R.id.account_title_layout_right_btn;
        public static final int account_title_layout_title = R.id.account_title_layout_title;
        public static final int activity_personal_center_name = R.id.activity_personal_center_name;
        public static final int activity_personal_center_name_rl = R.id.activity_personal_center_name_rl;
        public static final int activity_personal_center_photo_iv = R.id.activity_personal_center_photo_iv;
        public static final int activity_personal_center_photo_rl = R.id.activity_personal_center_photo_rl;
        public static final int activity_update_pwd_new = R.id.activity_update_pwd_new;
        public static final int activity_update_pwd_new_delete_btn = R.id.activity_update_pwd_new_delete_btn;
        public static final int activity_update_pwd_new_forget_tv = R.id.activity_update_pwd_new_forget_tv;
        public static final int activity_update_pwd_new_prompt = R.id.activity_update_pwd_new_prompt;
        public static final int activity_update_pwd_new_sure_btn = R.id.activity_update_pwd_new_sure_btn;
        public static final int activity_update_pwd_original = R.id.activity_update_pwd_original;
        public static final int activity_update_pwd_original_delete_btn = R.id.activity_update_pwd_original_delete_btn;
        public static final int activity_update_user_btn = R.id.activity_update_user_btn;
        public static final int activity_update_user_name_close_iv = R.id.activity_update_user_name_close_iv;
        public static final int activity_update_user_name_error_prompt = R.id.activity_update_user_name_error_prompt;
        public static final int activity_update_user_name_name = R.id.activity_update_user_name_name;
        public static final int fragment_reset_password = R.id.fragment_reset_password;
        /**
         * Ids without the account_ or activity_ prefix still come from the same R.id table.
         */
        public static final int login_content = R.id.login_content;
        public static final int login_tablayout = R.id.login_tablayout;
    }

    /**
     * Layout2 holds R.layout ids; because the class name differs from R's, callers write
     * R2.Layout2.x where R code would write R.layout.x.
     */
    public static final class Layout2 {
        private Layout2() {
        }

        public static final int account_dialog_prompt = R.layout.account_dialog_prompt;
        public static final int activity_personal_center = R.layout.activity_personal_center;
        public static final int activity_reset_password = R.layout.activity_reset_password;
        public static final int activity_update_password = R.layout.activity_update_password;
        public static final int activity_update_user_name = R.layout.activity_update_user_name;
        public static final int fragment_account_login = R.layout.fragment_account_login;
        public static final int fragment_login = R.layout.fragment_login;
        public static final int fragment_register = R.layout.fragment_register;
    }

    /**
     * Strings holds R.string ids, not text: a value must be resolved through a Context or passed
     * to an API that takes a string resource id.
     */
    public static final class Strings {
        private Strings() {
        }

        /**
         * For example R2.Strings.account_login and R.string.account_login are the same int, so
         * both resolve to the same text in every locale.
         */
        public static final int account_account_login = R.string.account_account_login;
        public static final int account_find_password = R.string.account_find_password;
        public static final int account_login = R.string.account_login;
        public static final int account_message_login = R.string.account_message_login;
        public static final int account_next_step = R.string.account_next_step;
        public static final int account_phone_format_wrong_prompt = R.string.account_phone_format_wrong_prompt;
        public static final int account_register = R.string.account_register;
        public static final int account_update_password = R.string.account_update_password;
        public static final int account_update_password_fail = R.string.account_update_password_fail;
        public static final int account_update_password_success = R.string.account_update_password_success;
        public static final int change_user_name = R.string.change_user_name;
        public static final int change_user_name_success = R.string.change_user_name_success;
        public static final int changing = R.string.changing;
        public static final int find_passwrod_hint = R.string.find_passwrod_hint;
        public static final int get_verification_code_again = R.string.get_verification_code_again;
        public static final int input_new_password = R.string.input_new_password;
        public static final int input_original_password = R.string.input_original_password;
        public static final int personal_center = R.string.personal_center;
        public static final int resend_verification_code = R.string.resend_verification_code;
    }

    /**
     * Colors holds R.color ids; like the strings they must be resolved through the resources
     * before use as a color value.
     */
    public static final class Colors {
        private Colors() {
        }

        public static final int black_color_content_3 = R.color.black_color_content_3;
        public static final int red_color_error_prompt = R.color.red_color_error_prompt;
    }

    /**
     * Drawable and Drawables both point into R.drawable; each id is reachable only through the
     * class that declares it, so layout_divider_vertical is under Drawables and the icons are
     * under Drawable.
     */
    public static final class Drawable {
        private Drawable() {
        }

        public static final int account_avatar_default = R.drawable.account_avatar_default;
        public static final int account_pop_icon_carryout = R.drawable.account_pop_icon_carryout;
        public static final int account_pop_icon_laoding = R.drawable.account_pop_icon_laoding;
        public static final int my_pop_icon_carryout = R.drawable.my_pop_icon_carryout;
        public static final int my_pop_icon_error = R.drawable.my_pop_icon_error;
        public static final int my_pop_icon_laoding = R.drawable.my_pop_icon_laoding;
    }

    public static final class Drawables {
        private Drawables() {
        }

        public static final int layout_divider_vertical = R.drawable.layout_divider_vertical;
    }

    /**
     * Anim holds R.anim ids; like the others they are ids to be loaded, not animation objects.
     */
    public static final class Anim {
        private Anim() {
        }

        public static final int right_in = R.anim.right_in;
        public static final int right_out = R.anim.right_out;
        public static final int sending_rotate_animation = R.anim.sending_rotate_animation;
    }

    /**
     * Style holds one R.style id, DialogStyle, the only style constant the account screens reach
     * through R2.
     */
    public static final class Style {
        private Style() {
        }

        /**
         * Being a compile-time constant, this id can be passed wherever a style resource id is
         * expected, such as a dialog's theme argument.
         */
        public static final int DialogStyle = R.style.DialogStyle;
    }
}
