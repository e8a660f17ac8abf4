/*
 * Binds each DoctorModel into an item_doctor row of a RecyclerArrayAdapter list. The adapter
 * creates a ViewHolder per row, and the library calls setData with the model for that position.
 * setData fills the name, job, schedule and specialty texts and shows either a circular avatar
 * loaded from its url or a bundled default drawable. It also makes a tap on the feature view open
 * the phone dialer with the hospital's number.
 */
package com.telnovel.android.mvp.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.telnovel.android.R
import com.telnovel.android.bmobmodel.DoctorModel
import com.telnovel.android.utils.GlideUtils
import com.telnovel.android.utils.StringU
import com.telnovel.framework.logger.L
import com.telnovel.framework.utils.doOnClick
import com.hjq.toast.ToastUtils
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class DoctorAdapter(context: Context)
    : RecyclerArrayAdapter<DoctorModel>(context) {

    /**
     * viewType is ignored, so every row gets the same holder and layout.
     */
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<DoctorModel>(viewGroup, R.layout.item_doctor) {
        @SuppressLint("SetTextI18n")
        override fun setData(data: DoctorModel) {
            L.d(data)
            itemView.findViewById<TextView>(R.id.name).text = data.name
            itemView.findViewById<TextView>(R.id.job).text = data.job
            itemView.findViewById<TextView>(R.id.work_time).text = "出诊信息: ${data.workTime}"
            itemView.findViewById<TextView>(R.id.goodat).text = "擅长: ${data.goodAt}"
            // The url load needs both a non-null avatar and a non-empty url; otherwise the default
            // drawable is set, which also replaces whatever image a reused row still held.
            if (data.avatar != null && StringU.isNotEmpty(data.avatar?.url)) {
                GlideUtils.loadCircleImage(context, data.avatar?.url!!, itemView.findViewById(R.id.image))
            } else {
                itemView.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.default_avatar)
            }
            // Tapping the feature line dials the doctor's hospital
            itemView.findViewById<TextView>(R.id.feature).doOnClick({
                // A null hospital makes the tap do nothing; a hospital with an empty tel shows a
                // toast instead of dialing.
                data.hospital?.run {
                    if (StringU.isEmpty(tel)) {
                        ToastUtils.show("暂时无法预约")
                    } else {
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call; for example, tel 12345 gives the uri "tel:12345".
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel"))
                        // Android requires the new-task flag when an activity is started from a
                        // context that is not an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        this@ViewHolder.context.startActivity(intent)
                    }
                }
            })
        }
    }
}
