/*
 * Test screen that inflates its layout through view binding and wires four buttons to actions:
 * sending a text through Logger, closing Logger, sending a framed packet, and starting an image
 * capture.
 */
package com.pelreza.escort

import android.os.Bundle
import com.google.protobuf.ByteString
import com.pelreza.escort.entity.datacollect.ImgCaptureEntity
import g.o.a.a.a.Sample
import g.o.a.a.a.Serializer
import g.q.b.a.b.BaseActivity
import g.q.b.b.LayoutActTestMainBinding
import g.q.b.c.b.a.ImgCaptureHelper
import g.q.b.c.b.a.Logger
import g.q.b.d.Packet
import g.q.e.s.showToast
import n.FrameCodec

class TestActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setupListeners runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: LayoutActTestMainBinding

    fun setupListeners() {
        mBinding.btnSendText.setOnClickListener {
            Logger.instance.sendText("adasd")
        }
        mBinding.btnClose.setOnClickListener {
            Logger.instance.close()
        }
        mBinding.btnSendBytes.setOnClickListener {
            // Builds 21 Sample instances, serializes the list into the packet's data field, and
            // wraps the packet bytes with FrameCodec before sending.
            val list = List<Sample>(21, init = {
                Sample.create()
            })
            val packet = Packet.newBuilder().apply {
                type = 5001
                data = ByteString.copyFrom(Serializer().serialize(list))
                message = "asdasda"
            }.build()
            Logger.instance.sendBytes(FrameCodec.of(packet.toByteArray()))
        }

        // Created and prepared once when listeners are set up, before any click; every capture
        // click reuses this single instance.
        val helper = ImgCaptureHelper().apply {
            prepare()
        }
        mBinding.btnCapture.setOnClickListener {
            this@TestActivity.showToast(msg = "开始采集")
            helper.capture(ImgCaptureEntity(1605602229074, 1605603527000, listOf(100,200,3000,5000,60000), "", "sdasd", 12, 1))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = LayoutActTestMainBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setupListeners()
    }

}
