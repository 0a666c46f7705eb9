/*
 * Covers the data-binding mapper, the two binder clients and the Compose stubs. Service is a
 * Binder in the same process that receives transactions directly, so after each call the test can
 * read back the transaction code and flags that were sent. Parcels written by the test are rewound
 * with setDataPosition(0) before they are read.
 */
package com.selnotor.clock.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;

import androidx.compose.ui.util.InlineClassHelper_commonStubsKtKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.Dialog_commonStubsKtKt;

import com.google.android.a.a;
import com.google.android.play.core.review.internal.zza;
import com.google.android.play.core.review.internal.zzb;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kotlin.NotImplementedError;
import kotlin.Unit;

/** Data binding, the binder clients of other versions and the Compose stubs. */
public class GlueTest extends RobolectricBase {

    /** A service in this process that records each transaction and answers "answer". */
    private static class Service extends Binder {
        /**
         * One entry is added per transaction, in call order.
         */
        final List<Integer> codes = new ArrayList<>();
        final List<Integer> flags = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flag) {
            codes.add(code);
            flags.add(flag);
            // A caller may pass null for the reply, as one-way calls can, so the reply is written
            // only when one is given.
            if (reply != null) {
                // writeNoException comes first, so a client's readException, as in a.a1, finds no
                // error before the string is read.
                reply.writeNoException();
                reply.writeString("answer");
            }
            return true;
        }
    }

    @Test
    public void dataBinderMapperKnowsItsBrNamesAndNoLayouts() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // BR id 0 is "_all" and id 3 is "onClickClass". Unknown layout tags and null both give 0,
        // and neither getDataBinder overload returns a binder. The dependencies are expected in a
        // fixed order: the base-adapters mapper, then the com.calldorado one.
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertEquals("onClickClass", mapper.convertBrIdToString(3));
        assertEquals(0, mapper.getLayoutId("layout/k_0"));
        assertEquals(0, mapper.getLayoutId(null));
        assertNull(mapper.getDataBinder(null, new View(app), R.layout.K));
        assertNull(mapper.getDataBinder(null, new View[0], R.layout.K));
        assertEquals(List.of(androidx.databinding.library.baseAdapters.DataBinderMapperImpl.class,
                        com.calldorado.android.DataBinderMapperImpl.class),
                List.of(mapper.collectDependencies().get(0).getClass(), mapper.collectDependencies().get(1).getClass()));
    }

    @Test
    public void installReferrerClientSendsTransactionOneAndReturnsTheReply() {
        Service service = new Service();
        a client = new a(service);
        // a1 recycles the request that Z0 built, so that request is passed straight in and never
        // touched again. The reply is the test's to recycle.
        Parcel reply = client.a1(client.Z0());
        assertEquals("answer", reply.readString());
        reply.recycle();
        assertEquals(List.of(1), service.codes);
    }

    @Test
    public void reviewClientSendsOneWayTransactionTwo() throws Exception {
        Service service = new Service();
        // One zza builds the request and a second zza on the same service sends it. The test
        // expects transaction code 2 sent with FLAG_ONEWAY.
        new zza(service, "ignored").a1(7, new zza(service, "ignored").Z0());
        assertEquals(List.of(2), service.codes);
        assertEquals(List.of(IBinder.FLAG_ONEWAY), service.flags);
    }

    @Test
    public void reviewCallbackEnforcesItsDescriptorBelowFirstSystemCode() throws Exception {
        List<Integer> handled = new ArrayList<>();
        // This Z0 records every code that reaches it. transact dispatches to it only after the
        // descriptor check has passed.
        zzb callback = new zzb("ignored") {
            @Override
            public boolean Z0(int code, Parcel data, Parcel reply, int flags) {
                handled.add(code);
                return true;
            }
        };
        Parcel good = Parcel.obtain();
        good.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
        good.setDataPosition(0);
        // The expected descriptor with code 2 is handled.
        assertTrue(callback.transact(2, good, null, 0));
        Parcel foreign = Parcel.obtain();
        foreign.writeInterfaceToken("some.other.Interface");
        foreign.setDataPosition(0);
        Parcel reply = Parcel.obtain();
        // A foreign descriptor with code 3 is refused. The refusal travels back as an exception
        // written into the reply, so it surfaces when the test reads that reply.
        callback.transact(3, foreign, reply, 0);
        assertThrows("the caller gets the refusal", SecurityException.class, reply::readException);
        // 16777216 is one past Binder.LAST_CALL_TRANSACTION (0x00ffffff). An empty parcel still
        // reaches Z0 with this code, so the descriptor check applies only below it.
        callback.transact(16777216, Parcel.obtain(), null, 0);
        assertEquals(List.of(2, 16777216), handled);
    }

    @Test
    public void composeStubsThrowAsWritten() {
        // Each of these stubs throws kotlin's NotImplementedError whenever it is called.
        assertThrows(NotImplementedError.class, () -> InlineClassHelper_commonStubsKtKt.floatToIntBits(1f));
        assertThrows(NotImplementedError.class, () -> InlineClassHelper_commonStubsKtKt.intBitsToFloat(1));
        assertThrows(NotImplementedError.class,
                () -> Dialog_commonStubsKtKt.Dialog(() -> Unit.INSTANCE, new DialogProperties(), () -> Unit.INSTANCE));
    }
}
