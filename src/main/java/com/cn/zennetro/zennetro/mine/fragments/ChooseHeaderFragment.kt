/*
 * Lets the user pick an avatar from a five-column grid of built-in images, split into a male set
 * and a female set, and save the choice to the server. onCreate parses the userInformation JSON
 * argument into userResult. onCreateView then inflates the binding, fills the lists and the
 * adapter, and attaches the listeners, in that order, because bindListeners sets a listener on the
 * adapter that setupRecyclerView creates. The gender switches refill currentHeaders, and
 * selectedGender tells the item click which list an index refers to. The adapter's headerName
 * holds the chosen key, which onSaveClick sends and stores locally after a 200 response.
 */
package com.cn.zennetro.zennetro.mine.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import com.cn.zennetro.common.constant.Config
import com.cn.zennetro.common.net.ApiCodeUtil
import com.cn.zennetro.common.net.ExceptionUtil
import com.cn.zennetro.common.net.NetService
import com.cn.zennetro.common.utils.DataStoreUtil
import com.cn.zennetro.common.utils.LogUtil
import com.cn.zennetro.common.utils.ScreenUtil
import com.cn.zennetro.zennetro.MyApplication
import com.cn.zennetro.zennetro.R
import com.cn.zennetro.zennetro.base.BaseFragment
import com.cn.zennetro.zennetro.databinding.FragmentChooseHeaderBinding
import com.cn.zennetro.zennetro.global.models.SetIdentityRequest
import com.cn.zennetro.zennetro.global.models.UserResult
import com.cn.zennetro.zennetro.interfaces.OnItemClickListener
import com.cn.zennetro.zennetro.mine.adapters.ChooseHeaderAdapter
import com.google.gson.Gson

class ChooseHeaderFragment: BaseFragment() {
    private var binding: FragmentChooseHeaderBinding? = null
    private var adapter: ChooseHeaderAdapter? = null
    private var userResult: UserResult? = null

    // 底部高度变量
    private var bottomPadding = -10

    /**
     * This list is handed to the adapter when it is built, so it is cleared and refilled in place
     * rather than replaced.
     */
    private val currentHeaders = mutableListOf<Int>()
    private val maleHeaders = mutableListOf<Int>()
    private val femaleHeaders = mutableListOf<Int>()

    // 0 = 男, 1 = 女
    private var selectedGender = 1

    private fun setStatusBarHeight() {
        requireBinding().statusBar.layoutParams.height = Config.statusBarHeight
    }

    private fun setupRecyclerView() {
        // The values arrive in the maps' iteration order, so grid position i matches the i-th
        // value of the active map.
        maleHeaders.addAll(Config.maleHeaderMap.values)
        femaleHeaders.addAll(Config.femaleHeaderMap.values)

        currentHeaders.clear()
        // The grid starts on the female set, to agree with the initial selectedGender of 1.
        currentHeaders.addAll(femaleHeaders)

        requireBinding().headersRC.layoutManager = GridLayoutManager(requireActivity(), 5)
        adapter = ChooseHeaderAdapter(requireActivity(), currentHeaders, MyApplication.myApplication.myInformation.avatar ?: "")
        requireBinding().headersRC.adapter = adapter

        // The preview is found by looking up the saved avatar name in the male map first, then the
        // female map, and it falls back to the default icon when neither map has that name.
        requireBinding().ivMineHeader.setImageResource(Config.maleHeaderMap[MyApplication.myApplication.myInformation.avatar ?: ""] ?: Config.femaleHeaderMap[MyApplication.myApplication.myInformation.avatar ?: ""] ?: R.mipmap.icon_default_header)
    }

    // 应用底部高度
    private fun applyBottomPadding() {
        // The padding equals the navigation bar height while that bar is visible and is 0
        // otherwise.
        bottomPadding = if (Config.navigationBarVisible) {
            ScreenUtil.getNavigationBarHeight(requireActivity())
        } else {
            0
        }
        requireBinding().root.setPadding(0, 0, 0, bottomPadding)
    }

    private fun bindListeners() {
        requireBinding().backMenu.setOnClickListener(this::onBackClick)
        adapter?.onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(index: Int) {
                // The index is a position in currentHeaders, which holds the list of the selected
                // gender, so indexing that gender's list gives the same image. The loop looks up
                // the key from the resource id, and if two keys share an id, the last one in
                // iteration order wins.
                if (selectedGender == 0) {
                    requireBinding().ivMineHeader.setImageResource(maleHeaders[index])
                    for ((key, value) in Config.maleHeaderMap) {
                        if (value == maleHeaders[index]) {
                            adapter?.headerName = key
                        }
                    }
                } else {
                    requireBinding().ivMineHeader.setImageResource(femaleHeaders[index])
                    for ((key, value) in Config.femaleHeaderMap) {
                        if (value == femaleHeaders[index]) {
                            adapter?.headerName = key
                        }
                    }
                }
                // The whole grid is rebound so that each cell is redrawn against the new
                // headerName.
                adapter?.notifyDataSetChanged()
            }
        }

        requireBinding().femaleView.setOnClickListener(this::switchToFemale)
        requireBinding().maleView.setOnClickListener(this::switchToMale)

        requireBinding().tvChooseSure.setOnClickListener(this::onSaveClick)
    }

    private fun onBackClick(view: View) {
        Navigation.findNavController(requireBinding().backMenu).popBackStack()
    }

    /**
     * This runs only while male is selected, so tapping female again leaves the list and the
     * styling alone.
     */
    private fun switchToFemale(view: View) {
        if (selectedGender == 0) {
            requireBinding().femaleView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_5468FF))
            requireBinding().maleView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
            requireBinding().femaleIcon.setImageResource(R.drawable.icon_female_white)

            requireBinding().femaleView.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
            requireBinding().maleIcon.setImageResource(R.drawable.icon_male_blue)
            requireBinding().maleView.setBackgroundResource(R.drawable.bg_right_round_rectangle16)

            selectedGender = 1

            currentHeaders.clear()
            currentHeaders.addAll(femaleHeaders)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * This mirrors switchToFemale: it restyles the toggles, sets selectedGender to 0, and swaps in
     * the male images.
     */
    private fun switchToMale(view: View) {
        if (selectedGender == 1) {
            requireBinding().femaleView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white))
            requireBinding().maleView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_5468FF))
            requireBinding().femaleIcon.setImageResource(R.drawable.icon_female_blue)
            requireBinding().femaleView.setBackgroundResource(R.drawable.bg_left_round_rectangle16)
            requireBinding().maleIcon.setImageResource(R.drawable.icon_male_white)
            requireBinding().maleView.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))

            selectedGender = 0

            currentHeaders.clear()
            currentHeaders.addAll(maleHeaders)
            adapter?.notifyDataSetChanged()
        }
    }

    private fun onSaveClick(view: View) {
        // If the adapter is null or has no headerName, an empty string is sent and stored.
        userResult?.avatar = adapter?.headerName ?: ""
        val request = SetIdentityRequest(
            nickName = null,
            avatar = adapter?.headerName ?: ""
        )
        // The block handles every server reply, and any throwable goes to onSaveError. Only a 200
        // updates the in-memory and DataStore avatar and leaves the screen. Codes 10006 and 20020
        // open the login dialog, and any other code shows an API error.
        NetService.launch({
            val response = NetService.setIdentity(request)
            if (response.code == 200) {
                MyApplication.myApplication.myInformation.avatar = adapter?.headerName ?: ""
                DataStoreUtil.putData("avatar", adapter?.headerName ?: "")
                Navigation.findNavController(requireBinding().backMenu).popBackStack()
            } else if(response.code == 10006 || response.code == 20020){
                MyApplication.myApplication.findLoginDialog(childFragmentManager)
            } else {
                ApiCodeUtil.showApiError(response.code, response.msg)
            }
        }, this::onSaveError)
    }

    /**
     * This handles a failed request by passing the throwable to ExceptionUtil and logging its
     * message. The screen stays open, and no local avatar data changes.
     */
    private fun onSaveError(it: Throwable) {
        ExceptionUtil.handleException(it)
        LogUtil.logDebug("the error is ${it.message}")
    }

    override fun changeNavBar(visible: Boolean) {
        super.changeNavBar(visible)


        // This can be called when no view exists, so it returns early instead of reaching
        // requireBinding.
        if (!isAdded || activity == null || binding == null) return


        if (visible) {
            // 添加padding
            requireBinding().root.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(requireActivity()))
        } else {
            // 移除padding
            requireBinding().root.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * The binding is non-null only after onCreateView has assigned it, so calling this earlier
     * throws.
     */
    private fun requireBinding() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // fromBundle throws IllegalArgumentException when userInformation is missing or null.
            val args = ChooseHeaderFragmentArgs.fromBundle(it)
            val userInfo = args.userInformation
            if (userInfo != null) {
                val gson = Gson()
                userResult = gson.fromJson(userInfo, UserResult::class.java)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the setup calls below, since each of them goes through
        // requireBinding.
        binding = FragmentChooseHeaderBinding.inflate(inflater, container, false)
        setStatusBarHeight()
        setupRecyclerView()
        bindListeners()
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume so the padding follows the current Config.navigationBarVisible
        // value.
        applyBottomPadding()  // 在onResume中应用padding
    }
}
