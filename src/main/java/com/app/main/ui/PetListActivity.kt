/*
 * Shows a paged, pull-to-refresh list of pets, switches between two pet types with a radio group,
 * and opens a detail screen for the tapped pet. Every query goes through queryPetList, which needs
 * an appkey stored in EmitStepF. Without one, it asks KeyInfro for account keys, and the
 * jishuInfro callback stores the key and starts the query again. Each query runs in a main-thread
 * coroutine kept in job, which onDestroy cancels. The refresh and load-more callbacks, the tab
 * listener and the coroutine all share page, petType and pets, and views are looked up once and
 * kept in viewCache.
 */
package com.app.main.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.app.main.base.BaseActivity
import com.common.util.ClickUtil
import com.common.util.DialogHelper
import com.common.util.EmitStepF
import com.common.util.ScreenUtil
import com.common.util.app
import com.data.model.PetData
import com.data.model.PetListResponse
import com.data.model.Result2
import com.helper.ext.loadInto
import com.helper.ext.runAction
import com.network.api.ApiClient
import com.ny.key.AccountCallBack
import com.ny.key.KeyInfro
import com.sc.clear.pattern.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PetListActivity : BaseActivity() , OnRefreshListener , OnLoadMoreListener {
   var petAdapter : PetListAdapter ? = null

   var job : Job ? = null
   /**
    * Sent to the API as the page size, and multiplied by page to decide whether more results
    * remain.
    */
   var pageSize= 10
   /**
    * 1-based page number, reset to 1 on refresh and on tab change, and raised by load more and by
    * the follow-up fetch after a reload.
    */
   var page = 1
   /**
    * Type code sent to the API: the rb_mm tab sets 1, rb_gg sets 0, and the screen starts at 1.
    */
   var petType  = 1
   var pets : MutableList<PetData> = mutableListOf()
   /**
    * Keyed by view id, so repeated findCachedView calls skip findViewById.
    */
   private val viewCache : MutableMap<Int , View> = LinkedHashMap()

   override fun getLayoutId() : Int {
      // layout resource of this screen
      return R.layout.activity_pet_list
   }

   /**
    * Tab 1 styles rb_mm as selected and tab 2 styles rb_gg as selected; any other value styles
    * both as normal.
    */
   fun updateRadioStyle(tab : Int) {
      // R.style.PetTabSelected is the text appearance of the selected tab, R.style.PetTabNormal the one of the other tab
      findCachedView<RadioButton>(R.id.rb_mm)!!.setTextAppearance(when (
         tab
      ) {
         1 -> {
            R.style.PetTabSelected
         }
         else -> {
            R.style.PetTabNormal
         }
      })

      findCachedView<RadioButton>(R.id.rb_gg)!!.setTextAppearance(when (
         tab
      ) {
         2 -> {
            R.style.PetTabSelected
         }
         else -> {
            R.style.PetTabNormal
         }
      })

      // Both buttons get the same colour after their text appearance, so this colour replaces any
      // colour the two styles set.
      findCachedView<RadioButton>(R.id.rb_mm)!!.setTextColor(resources.getColor(R.color.text_selected))
      findCachedView<RadioButton>(R.id.rb_gg)!!.setTextColor(resources.getColor(R.color.text_selected))
   }

   override fun onDestroy() {
      super.onDestroy()
      job?.cancel()
   }

   override fun onResume() {
      super.onResume()
      // initView sets this flag to true, so only the first resume after creation loads into
      // fy_pet_na; clearing the flag keeps later resumes from loading again.
      if (EmitStepF.getBoolean("ispet_na")) {
         EmitStepF.put("ispet_na" , false)
         loadInto(findCachedView<FrameLayout>(R.id.fy_pet_na)!!)
      }
   }

   override fun initView(savedInstanceState : Bundle ?) {
      EmitStepF.put("ispet_na" , true)
      ScreenUtil.fitTopBar(this , findCachedView<RelativeLayout>(R.id.ly_top_title)!!)
      ScreenUtil.setupBar(this)
      ClickUtil.bind(findCachedView<ImageView>(R.id.iv_back)!! , object : ClickUtil.OnClickAction {
         override fun onClick() {
            finish()
         }
      })

      petAdapter = PetListAdapter()
      findCachedView<RecyclerView>(R.id.rv_pet_list)?.adapter = petAdapter


      findCachedView<SmartRefreshLayout>(R.id.refreshLayout)!!.setEnableRefresh(true)
      // Load more starts disabled; a successful response turns it on when more results remain.
      findCachedView<SmartRefreshLayout>(R.id.refreshLayout)!!.setEnableLoadMore(false)
      findCachedView<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnRefreshListener(this)
      findCachedView<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnLoadMoreListener(this)

      findCachedView<RadioGroup>(R.id.rg_pet_type)!!.setOnCheckedChangeListener { _ , checkedId ->
         when (checkedId) {
            // rb_gg maps to petType 0 and style 2, and rb_mm maps to petType 1 and style 1; page
            // goes back to 1, so the reload replaces the list.
            R.id.rb_gg -> {
               runAction {
                  page = 1
                  petType = 0
                  queryPetList(true)
               }
               updateRadioStyle(2)
            }
            R.id.rb_mm -> {
               updateRadioStyle(1)

               runAction {
                  page = 1
                  petType = 1
                  queryPetList(true)
               }
            }
         }
      }

      // The position is checked against the adapter's data size before the item's name is read and
      // passed as "petName".
      petAdapter!! . setOnItemClickListener { adapter , view , position ->
         if (position < petAdapter!!.data.size) {
               runAction {
                  startActivity(Intent(this , PetDetailActivity::class.java).putExtra("petName" , petAdapter!!.data[position].name))
               }
         }
      }
   }

   override fun initData() {
      queryPetList(true)
   }

   override fun onRefresh(refreshLayout : RefreshLayout) {
      runAction {
         page = 1
         queryPetList(true)

         // queryPetList only launches a coroutine, so the indicator stops before the data arrives.
         refreshLayout.finishRefresh()
      }
   }

   override fun onLoadMore(refreshLayout : RefreshLayout) {
      runAction {
         // This uses reload true, so a response for a page other than 1 is appended and then
         // triggers a fetch of the page after it as well.
         page = page + 1
         queryPetList(true)
         refreshLayout.finishLoadMore()
      }
   }

   fun fetchAccountKeys() {
      // Each callback saves the values it receives in EmitStepF under fixed keys.
      KeyInfro.getAcccount("YOUR_APP_ID" , false , "YOUR_APP_CHANNEL" , object : AccountCallBack() {
         override fun baiduInfro(ak : String? , sk : String?) {
            EmitStepF.put("baidu_ak" , ak)
            EmitStepF.put("baidu_sk" , sk)
         }

         override fun callshowInfro(callshowAk : String?) {
            EmitStepF.put("callshow_ak" , callshowAk)
         }

         override fun jishuInfro(appKey : String?) {
            EmitStepF.put("appkey" , appKey)
            // Retries the list query once the appkey is available; an empty key would only ask again.
            if (!appKey.isNullOrEmpty()) queryPetList(true)
         }

         override fun zijieInfro(ak : String? , sk : String?) {
            EmitStepF.put("ak" , ak)
            EmitStepF.put("sk" , sk)
         }
      }
      )
   }

   fun queryPetList(reload : Boolean) {
      // The dialog does not stop the method; execution continues to the appkey check.
      if (!app.isNetworkConnected()) {
         DialogHelper.show("\u5f53\u524d\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc")
      }

      // With no stored appkey no request is sent, and fetchAccountKeys later calls back into this
      // method through jishuInfro.
      if (EmitStepF.getString("appkey").isNullOrEmpty()) {
         fetchAccountKeys()
      } else {
         job = CoroutineScope(Dispatchers.Main).launch {
            try {
               // Any exception thrown here ends the coroutine in the empty catch and leaves the
               // list unchanged.
               val response : PetListResponse = ApiClient(3)
                  .getService().getPetList(EmitStepF.getString("appkey") , petType , page , pageSize)

               // A non-zero status or a missing result leaves the list, the load-more state and
               // page unchanged.
               if (response.status == 0 && response.result != null) {
                  val result : Result2 = response.result!!

                  // Only a reload whose response is page 1 replaces the list; every other response
                  // is appended and merged.
                  if (result.page == 1 && reload == true) {
                     pets . clear()
                     // After the clear, pets refers to the response's own list object.
                     pets = result.list as MutableList<PetData>
                     petAdapter!! . setNewData(pets)
                  } else {
                     pets . addAll(result.list as MutableList<PetData>)
                     // keep only the first pet of each name
                     val seenNames =  HashSet<String>()
                     // HashSet.add returns false for a name already in the set, so filter keeps
                     // pets in order and drops repeats; names A, B, A become A, B.
                     val filteredList = pets.filter { seenNames.add(it.name) }

                     pets = filteredList as MutableList<PetData>
                     petAdapter!! . setNewData(pets)
                  }

                  // Load more stays enabled while page * pageSize <= total; with a total of 25, page 2
                  // gives 20 and stays enabled, while page 3 gives 30 and disables it.
                  if (page * pageSize > result.total) {
                     findCachedView<SmartRefreshLayout>(R.id.refreshLayout)!!.setEnableLoadMore(false)  }
                  else {
                     findCachedView<SmartRefreshLayout>(R.id.refreshLayout)!!.setEnableLoadMore(true)
                  }

                  // A load with reload true also fetches the following page with reload false,
                  // so one refresh fills two pages; for example, page 1 replaces the list, then
                  // page 2 is appended.
                  if (reload == true) {
                     // The nested query overwrites job, so onDestroy cancels only the most
                     // recently launched coroutine.
                     page = page + 1
                     queryPetList(false)
                  }
               }
            } catch (e : Exception) {
            }
         }}
   }

   /**
    * Returns null when the id is not found; misses are not cached, so the next call searches
    * again.
    */
   fun <T : View> findCachedView(id : Int) : T? {
      var view = viewCache[id]
      if (view == null) {
         view = findViewById<View>(id)
         if (view != null) {
            viewCache[id] = view
         }
      }
      // The cast is unchecked, so a wrong T fails only where the caller uses the view.
      @Suppress("UNCHECKED_CAST")
      return view as T?
   }
}
