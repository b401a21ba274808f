package androidx.lifecycle

import app.payment.CardBrand
import app.payment.CardInfo
import app.payment.HeaderMap
import app.payment.StatusOnlyResponse
import app.payment.BindingIdHolder
import app.payment.CardTokenType
import app.payment.BaseStatusResponse
import app.payment.ErrorResponse
import app.payment.ErrorWithCode
import app.payment.BindingHolderCard
import app.payment.ExtendedResponse
import app.payment.PaymentMethodResponse
import app.payment.CardStatusResponse
import app.payment.StatusDetails
import app.payment.DetailedStatus
import app.payment.StatusWithDetails
import android.util.Log
import android.view.ViewGroup
import b1.InitializerExtras
import descriptor.SignatureMapper
import io.fitbase.pilatesstudiobykaty.R
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.jvm.internal.Lambda
import net.norsarix.Body
import net.norsarix.ListValue
import net.norsarix.MapPutAction
import net.norsarix.Outcome
import net.norsarix.ParamKind
import net.norsarix.PromiseException
import net.norsarix.PromiseUtils
import net.norsarix.StringValue
import app.activity.NullChecks
import json.JsonUtils
import cardbinding.OperationKey
import transition.Transition
import j6.Parsing
import jg.FunctionMember
import jg.PropertyMember
import jh.DescriptorFormatter
import pg.ClassDescriptors

/**
 * Each instance runs one branch of invoke, fixed by b, and the companion holds one shared instance
 * per code, from 0 to 29. Code 4 has no shared instance.
 */
class OneArgLambda(@JvmField val b: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    fun a(u_: ParamKind): CardInfo? {
        when (b) {
            15 -> {
                val e0_ = u_.requireBody()
                val s = e0_.getString("id")
                val i = e0_.getInt("uid")
                val s1 = e0_.getString("last4")
                // A null result from the network lookup throws NullPointerException, so parsing
                // stops.
                val j_: CardBrand = com.bumptech.glide.e_2.e(e0_.getString("card_network"))!!
                // card_art itself is required, but its pictures object is optional.
                val pictures = e0_.getElement("card_art").requireBody().fields["pictures"] as ParamKind?
                val e0_1 = pictures?.requireBody()
                // Copies the picture entries of the card art into a fresh map
                val d1 = if (e0_1 != null) {
                    val map = LinkedHashMap<String, Any>()
                    NullChecks.forEachEntry(e0_1.fields, MapPutAction(1, map))
                    HeaderMap(map)
                } else {
                    null
                }
                // A card without pictures still gets a CardArt, with an empty map, so this is
                // never null.
                val d2 = d1 ?: HeaderMap(LinkedHashMap<String, Any>())
                val s2 = e0_.getString("issuer_bank")
                val u_3 = e0_.getElement("allowed_auth_methods")
                // The wrong-type error is built before the check but is thrown only when
                // allowed_auth_methods is not a list (type 7).
                val e_ = if (u_3.kind == 7) u_3 as ListValue else null
                val v_ = JsonUtils.fetchError(u_3, 7)
                if (e_ == null) {
                    throw v_
                }
                val p = OneArgLambda.p
                val list = ArrayList<CardTokenType>()
                // Each token name goes through p (code 14), which returns null for names it does
                // not know. Those entries are dropped, so the list can be shorter than the JSON
                // array or empty.
                for (o1 in e_.values) {
                    val o2 = p.invoke(o1)
                    if (o2 != null) {
                        list.add(o2 as CardTokenType)
                    }
                }
                val s3 = e0_.getString("bin")
                return CardInfo(s, list, s2, i, j_, s1, d2, s3)
            }

            else -> {
                // Any b other than 15 uses the generated parser, and a failed parse becomes null.
                val r0_ = CardInfo.parser.parse(u_)
                return (if (!r0_.isFailure()) r0_.getValue() else null) as CardInfo?
            }
        }
    }

    /**
     * These cases use the same parsers as invoke codes 11 and 19 to 23.
     */
    fun c(u_: ParamKind): Outcome {
        when (b) {
            11 -> return BindingIdHolder.parser.decode(u_)
            19 -> return StatusWithDetails.parser.parse(u_)
            20 -> return PaymentMethodResponse.parser.parse(u_)
            21 -> return CardStatusResponse.parser.parse(u_)
            22 -> return ExtendedResponse.RESPONSE_TYPE.parse(u_)
            else -> return StatusOnlyResponse.parser.parse(u_)
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (b) {
            0 -> {
                p1 as InitializerExtras
                return RetainedStates()
            }

            1 -> {
                val c_ = p1 as Transition
                val view = c_.view
                val view1 = c_.view
                val parent = view1.parent
                // Stores the view's index in its parent, or -1 when the view has no parent.
                view.setTag(
                    R.id.original_index_in_parent,
                    if (parent == null) -1 else (parent as ViewGroup).indexOfChild(view1))
                return Unit
            }

            2 -> {
                val s = p1 as String
                Log.d("TRACING_MIDDLEWARE", s)
                return Unit
            }

            3 -> {
                val s = p1 as String
                return s
            }

            4 -> {
                (p1 as Number).toInt()
                return Unit
            }

            5 -> { return p1 }
            6 -> { return Unit }
            7 -> { return PromiseUtils.succeeded(p1) }
            8 -> {
                val u_ = p1 as ParamKind
                // This step parses through l (code 10), which in turn parses through k (code 9).
                // The status fields are therefore read by those codes, and only card_id is
                // required here.
                val w1 = Parsing.parseWith(u_, l).getOrThrow() as DetailedStatus
                val e0_ = u_.requireBody()
                val s = e0_.getString("card_id")
                val s1 = e0_.optString("redirect_3ds_url")
                e0_.optString("rrn")
                return ExtendedResponse(w1.status, w1.extendedStatus, w1.statusDesc, s, s1, w1.toStatus3ds)
            }

            9 -> {
                val u_ = p1 as ParamKind; val e0_ = u_.requireBody()
                return StatusDetails(e0_.getString("status"), e0_.optString("status_code"), e0_.optString("status_desc"))
            }

            10 -> {
                val u_ = p1 as ParamKind
                val v_ = Parsing.parseWith(u_, k).getOrThrow() as StatusDetails
                return DetailedStatus(
                    v_.status,
                    v_.extendedStatus,
                    v_.statusDesc,
                    u_.requireBody().optString("status_3ds")
                )
            }

            11 -> {
                val u_ = p1 as ParamKind;
                return BindingIdHolder.parser.decode(u_)
            }

            12 -> {
                val u_ = p1 as ParamKind; val e0_ = u_.requireBody()
                return ErrorResponse(
                    e0_.getString("status"), e0_.getInt("code"), e0_.getString("req_id"), e0_.optString("message")
                )
            }

            13 -> {
                val u_ = p1 as ParamKind
                val e0_ = u_.requireBody()
                val binding = e0_.fields["binding"] as ParamKind?
                val bindingFields = if (binding != null && binding.kind == 6) (binding as Body).fields else null
                val bindingError = JsonUtils.missingKey(e0_, "binding", 6)
                if (bindingFields == null) {
                    throw bindingError
                }
                val id = bindingFields["id"] as ParamKind? ?: throw JsonUtils.missingKey(binding as Body, "id", 3)
                val idValue = if (id.kind == 3) id as StringValue else null
                val typeError = JsonUtils.fetchError(id, 3)
                if (idValue == null) {
                    throw typeError
                }
                return BindingHolderCard(idValue.value)
            }

            14 -> {
                val u_ = p1 as ParamKind
                // A non-string element throws NullPointerException here. Matching ignores case, so
                // "pan_only" gives PAN_ONLY. Any other name gives null, which the caller drops.
                val value = (if (u_.kind == 3) u_ as StringValue else null)!!.value
                return when (value.uppercase(Locale.getDefault())) {
                    "PAN_ONLY" -> CardTokenType.PAN_ONLY
                    "CLOUD_TOKEN" -> CardTokenType.CLOUD_TOKEN
                    else -> null
                }
            }

            15 -> {
                val e_ = p1 as ParamKind
                return a(e_)
            }

            // Code 16 also calls a(), but a() reads fields by hand only for code 15. Code 16 goes
            // through CardInfo.parser, so a failed parse gives null instead of throwing.
            16 -> {
                val e_ = p1 as ParamKind
                return a(e_)
            }

            17 -> {
                val c_ = p1 as BaseStatusResponse
                return StatusOnlyResponse(c_.status, c_.code)
            }

            18 -> {
                val u_ = p1 as ParamKind
                return BindingIdHolder(u_.requireBody().getString("purchase_token"))
            }

            19 -> {
                val u_ = p1 as ParamKind
                return StatusWithDetails.parser.parse(u_)
            }

            20 -> {
                val u_ = p1 as ParamKind
                return PaymentMethodResponse.parser.parse(u_)
            }

            21 -> {
                val u_ = p1 as ParamKind
                return CardStatusResponse.parser.parse(u_)
            }

            22 -> {
                val u_ = p1 as ParamKind
                return ExtendedResponse.RESPONSE_TYPE.parse(u_)
            }

            23 -> {
                val u_ = p1 as ParamKind
                return StatusOnlyResponse.parser.parse(u_)
            }

            24 -> {
                val o_ = p1 as ExtendedResponse
                // For example, card id 42 gives the key "card-x42".
                return OperationKey("card-x${o_.cardId}")
            }

            25 -> {
                val a1_ = p1 as PromiseException
                JsonUtils.log("Check status polling failed: ${a1_.message}")
                return PromiseUtils.failed(
                    if (a1_.message == "Polling cancelled") ErrorWithCode(
                        "Card binding operation cancelled", 5
                    ) else a1_
                )
            }

            26 -> {
                val x = p1 as Method
                return ClassDescriptors.descriptorOf(x.returnType)
            }

            27 -> {
                val x = p1 as Class<*>
                return ClassDescriptors.descriptorOf(x)
            }

            28 -> {
                val descriptor = p1 as FunctionMember
                // The result has the form "<rendered descriptor> | <mapped signature>".
                return DescriptorFormatter.standard.render(descriptor) + " | " + SignatureMapper.mapFunction(descriptor).asString()
            }

            else -> {
                val descriptor = p1 as PropertyMember
                return DescriptorFormatter.standard.render(descriptor) + " | " + SignatureMapper.mapProperty(descriptor).asString()
            }
        }
    }

    companion object {
        @JvmField val c = OneArgLambda(0)
        @JvmField val d_2 = OneArgLambda(1)
        @JvmField val e = OneArgLambda(2)
        @JvmField val f = OneArgLambda(3)
        @JvmField val g = OneArgLambda(5)
        @JvmField val h = OneArgLambda(6)
        @JvmField val i = OneArgLambda(7)
        @JvmField val j = OneArgLambda(8)
        @JvmField val k = OneArgLambda(9)
        @JvmField val l = OneArgLambda(10)
        @JvmField val m = OneArgLambda(11)
        @JvmField val n = OneArgLambda(12)
        @JvmField val o = OneArgLambda(13)
        @JvmField val p = OneArgLambda(14)
        @JvmField val q = OneArgLambda(15)
        @JvmField val r = OneArgLambda(16)
        @JvmField val s = OneArgLambda(17)
        @JvmField val t = OneArgLambda(18)
        @JvmField val u = OneArgLambda(19)
        @JvmField val v = OneArgLambda(20)
        @JvmField val w_2 = OneArgLambda(21)
        @JvmField val x = OneArgLambda(22)
        @JvmField val y = OneArgLambda(23)
        @JvmField val z = OneArgLambda(24)
        @JvmField val A = OneArgLambda(25)
        @JvmField val B = OneArgLambda(26)
        @JvmField val C = OneArgLambda(27)
        @JvmField val D = OneArgLambda(28)
        @JvmField val E = OneArgLambda(29)
    }
}
