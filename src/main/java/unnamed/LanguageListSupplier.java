package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.LanguageInfo;

/**
 * Shared singleton supplier; every invoke call creates a new, empty MutableLiveData for language
 * lists.
 */
public final class LanguageListSupplier extends IIIIlIIIllIllll<MutableLiveData<Resource2<Result<LanguageInfo>>>>
        implements Supplier<MutableLiveData<Resource2<Result<LanguageInfo>>>> {
    public static final LanguageListSupplier INSTANCE = new LanguageListSupplier();

    @Override
    public final MutableLiveData<Resource2<Result<LanguageInfo>>> invoke() {
        return new MutableLiveData<>();
    }

    public LanguageListSupplier() {
        super(0);
    }

}
