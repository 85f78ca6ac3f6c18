/*
 * No-argument function that creates a fresh, empty MutableLiveData for the language list.
 * LanguageViewModel passes the shared INSTANCE to LazyKt.lazy, so the LiveData is only built on
 * first access.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.LanguageInfo;

public final class LanguageListSupplier extends Lambda<MutableLiveData<Resource2<ListResponse<LanguageInfo>>>>
        implements Function0<MutableLiveData<Resource2<ListResponse<LanguageInfo>>>> {
    public static final LanguageListSupplier INSTANCE = new LanguageListSupplier();

    @Override
    public final MutableLiveData<Resource2<ListResponse<LanguageInfo>>> invoke() {
        return new MutableLiveData<>();
    }

    public LanguageListSupplier() {
        // super(0) declares the arity of zero that a Function0 takes.
        super(0);
    }

}
