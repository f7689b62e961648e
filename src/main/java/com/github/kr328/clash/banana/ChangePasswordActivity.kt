/*
 * Lets the user change their password through three input fields, each with an eye icon that
 * switches masking on and off. Each field has its own visibility flag. A tap passes the flag's
 * current value to togglePassword and only then flips it, which keeps the flag and the icon in
 * step. The submit handler checks the entries in order and stops at the first failure with a
 * snackbar, so only one message shows at a time. It then posts the values to the current domain's
 * /user/password path.
 */
package com.github.kr328.clash.banana

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.bananago.speed.R
import com.github.kr328.clash.banana.databinding.ActivityChangePasswordBinding
import com.github.kr328.clash.banana.ext.applySystemBarPadding
import com.github.kr328.clash.banana.utils.OkHttpUtils
import com.github.kr328.clash.banana.utils.getCurDomain

class ChangePasswordActivity :BaseBananaViewBindingActivity<ActivityChangePasswordBinding>() {
    override fun getViewBinding() = ActivityChangePasswordBinding.inflate(layoutInflater)

    /**
     * All three flags start false, so the first tap on an icon reveals its field.
     */
    var isOldPasswordVisible = false
    var isNewPasswordVisible = false
    var isConfirmPasswordVisible = false
    override fun initView() {
        mBinding.llBottom.applySystemBarPadding(SystemBarEdge.STATUS_BAR,SystemBarEdge.NAV_BAR)
    }
    override fun initListener() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.ivOldPassVisiable.setOnClickListener {
            togglePassword(isOldPasswordVisible, mBinding.etOldPassword, mBinding.ivOldPassVisiable)
            // The flag flips after the call because togglePassword acts on the state before the
            // tap. For example, false makes it reveal the text, and the flag then becomes true.
            isOldPasswordVisible = !isOldPasswordVisible
        }
        mBinding.ivNewPassVisiable.setOnClickListener {
            togglePassword(isNewPasswordVisible, mBinding.etPassword, mBinding.ivNewPassVisiable)
            isNewPasswordVisible = !isNewPasswordVisible
        }
        mBinding.ivConfirmPassVisiable.setOnClickListener {
            togglePassword(isConfirmPasswordVisible, mBinding.etConfirmPassword, mBinding.ivConfirmPassVisiable)
            isConfirmPasswordVisible = !isConfirmPasswordVisible
        }
    }
    companion object {
        /**
         * Switches the field to the opposite of isPasswordVisible: true masks the text and shows
         * view_off, and false reveals it and shows view_on.
         */
        @JvmStatic
        fun togglePassword(isPasswordVisible: Boolean, editText: EditText, imageView: ImageView) {
            if (isPasswordVisible) {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                imageView.setImageResource(R.drawable.view_off)
            } else {
                editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                imageView.setImageResource(R.drawable.view_on)
            }
            // Puts the cursor after the last character. An empty field is left as it is.
            val length = editText.text.length
            if (length > 0) editText.setSelection(length)
        }
    }
    fun onChangePasswordSubmit(view: View) {
        // All three entries are trimmed, so leading and trailing spaces are dropped before the
        // checks and before sending. For example, "abc " and "abc" count as a match.
        val oldPass = mBinding.etOldPassword.text.toString().trim()
        val password = mBinding.etPassword.text.toString().trim()
        val confirmPass = mBinding.etConfirmPassword.text.toString().trim()
        if (oldPass.isEmpty()) {
            showSnackbarException(com.blankj.utilcode.util.StringUtils.getString(R.string.change_password_old_empty))
            return
        }
        if (password.isEmpty()) {
            showSnackbarException(com.blankj.utilcode.util.StringUtils.getString(R.string.change_password_new_empty))
            return
        }
        if (confirmPass.isEmpty()) {
            showSnackbarException(com.blankj.utilcode.util.StringUtils.getString(R.string.change_password_confirm_empty))
            return
        }
        if (password != confirmPass) {
            showSnackbarException(com.blankj.utilcode.util.StringUtils.getString(R.string.password_not_common))
            return
        }
        // The keyboard is hidden only after every check passes, so it stays up while the user
        // fixes an error.
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(this)

        // The new password is sent twice, under both pwd and repwd.
        val map = hashMapOf<String, String>()
        map["oldpwd"] = oldPass
        map["pwd"] = password
        map["repwd"] = confirmPass
        val url = getCurDomain() + "/user/password"
        OkHttpUtils.postDataAsynToNet(url, map,
            ChangePasswordCallback(
                this,
                mActivity,
                com.blankj.utilcode.util.StringUtils.getString(R.string.logining),
                1
            ), true)
    }
}
