/*
 * Shows review statistics on screen: good and bad review counts, a comment level picked from the
 * share of good reviews, and a tappable tip line that opens ReviewTipActivity. initViews binds
 * four TextViews and builds the tip span. observeViewModel registers a success handler and an
 * error handler on the view model's review data. onResume asks the view model to fetch review data
 * each time the fragment resumes, so results reach the screen through those handlers, which read
 * the views through static accessors and skip any view that is null.
 */
package com.vallavan.hktk.videochat.mvvm.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.ReviewResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.IncomeReportViewModel;
import kotlin.jvm.internal.Lambda;
import unnamed.Resource2;
import kotlin.Unit;
import unnamed.ViewUtils;
import unnamed.BaseMvvmFragment;
import kotlin.jvm.functions.Function0;

/**
 * The view model type comes from getViewModelClass, and each getViewModel result is cast to
 * IncomeReportViewModel before use.
 */
public final class ReviewReportFragment extends BaseMvvmFragment<IncomeReportViewModel> {
    /**
     * The companion object only provides the newInstance factory.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * These four view fields stay null until initViews assigns them, which is why every handler
     * checks them for null before writing.
     */
    public TextView badCountView;
    public TextView commentsView;
    public TextView goodCountView;
    public TextView issueView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_review_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Class<IncomeReportViewModel> getViewModelClass() {
        return IncomeReportViewModel.class;
    }

    @Override
    public void onResume() {
        // Fetching on every resume, not just once, refreshes the counts whenever the user comes
        // back, for example from the review tip screen.
        super.onResume();
        ((IncomeReportViewModel) getViewModel()).fetchReviewData2();
    }

    @Override
    public void initViews() {
        this.badCountView = (TextView) findViewById(R.id.bad_review_nums);
        this.goodCountView = (TextView) findViewById(R.id.good_review_nums);
        this.commentsView = (TextView) findViewById(R.id.review_comments);
        this.issueView = (TextView) findViewById(R.id.review_issue);
        // If there is no context, this stays null and the issue view's text is set to null, so no
        // tip or link appears.
        SpannableString tipSpan = null;
        Context context = getContext();
        if (context != null) {
            // The same string resource is passed twice, once as the full text and once as the part
            // to link, along with an ARGB hex colour string and the click handler.
            String string = getString(R.string.whats_review);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.whats_review)");
            String linkText = getString(R.string.whats_review);
            Intrinsics.checkNotNullExpressionValue(linkText, "getString(R.string.whats_review)");
            // Opens the review tips screen when the link is tapped
            final class OpenReviewTipLambda extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    openReviewTip();
                    return Unit.INSTANCE;
                }

                public final void openReviewTip() {
                    ReviewReportFragment.this.startActivity(new Intent(ReviewReportFragment.this.getContext(),
                            ReviewTipActivity.class));
                }

                public OpenReviewTipLambda() {
                    super(0);
                }
            }
            tipSpan = ViewUtils.clickableSpan(context, string, linkText, "#ff008aff", new OpenReviewTipLambda());
        }
        TextView issue = this.issueView;
        if (issue != null) {
            issue.setText(tipSpan);
        }
        TextView issueLink = this.issueView;
        if (issueLink != null) {
            // Without LinkMovementMethod, taps on the TextView would not reach the clickable span,
            // so the tip screen would never open.
            issueLink.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void observeViewModel() {
        final class ReviewSuccessLambda extends Lambda implements Function1 {
            public final void showReview(ReviewResponse it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Views are read through the static accessors at the time the data arrives, so a
                // view not yet bound is skipped rather than written.
                TextView goodView = ReviewReportFragment.getGoodCountView$p(ReviewReportFragment.this);
                if (goodView != null) {
                    goodView.setText(String.valueOf(it.getGoodCount()));
                }
                TextView badView = ReviewReportFragment.getBadCountView$p(ReviewReportFragment.this);
                if (badView != null) {
                    badView.setText(String.valueOf(it.getBadCount()));
                }
                // A total of zero skips the level choice entirely, so commentsView keeps whatever
                // text it already had.
                int total = it.getBadCount() + it.getGoodCount();
                if (total > 0) {
                    // Pick the comment level from the share of good reviews
                    double goodRatio = it.getGoodCount() * 1.0 / total;
                    // Boundaries are strict less-than checks: 2 good and 8 bad gives 0.2, level 1;
                    // 6 good and 4 bad gives 0.6, level 3; 7 good and 3 bad gives exactly 0.7,
                    // level 4.
                    if (goodRatio < 0.3) {
                        TextView comments = ReviewReportFragment.getCommentsView$p(ReviewReportFragment.this);
                        if (comments != null) {
                            comments.setText(R.string.good_review_level_1);
                        }
                    } else if (goodRatio < 0.5) {
                        TextView comments = ReviewReportFragment.getCommentsView$p(ReviewReportFragment.this);
                        if (comments != null) {
                            comments.setText(R.string.good_review_level_2);
                        }
                    } else if (goodRatio < 0.7) {
                        TextView comments = ReviewReportFragment.getCommentsView$p(ReviewReportFragment.this);
                        if (comments != null) {
                            comments.setText(R.string.good_review_level_3);
                        }
                    } else {
                        TextView comments = ReviewReportFragment.getCommentsView$p(ReviewReportFragment.this);
                        if (comments != null) {
                            comments.setText(R.string.good_review_level_4);
                        }
                    }
                }
            }

            public ReviewSuccessLambda() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                showReview((ReviewResponse) o);
                return Unit.INSTANCE;
            }
        }
        final class ReviewErrorLambda extends Lambda implements Function1 {
            public final void showError(Resource2<ReviewResponse> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TextView goodView = ReviewReportFragment.getGoodCountView$p(ReviewReportFragment.this);
                if (goodView != null) {
                    // On error, both counts show a dash in place of a number.
                    goodView.setText("-");
                }
                TextView badView = ReviewReportFragment.getBadCountView$p(ReviewReportFragment.this);
                if (badView != null) {
                    badView.setText("-");
                }
                // Only code 1401 sets level 0. Any other error code leaves the comment text
                // unchanged, while the counts are still replaced by dashes.
                if (it.getCode() == 1401) {
                    TextView comments = ReviewReportFragment.getCommentsView$p(ReviewReportFragment.this);
                    if (comments != null) {
                        comments.setText(R.string.good_review_level_0);
                    }
                }
            }

            public ReviewErrorLambda() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                showError((Resource2) o);
                return Unit.INSTANCE;
            }
        }
        // Mask 8 leaves the fourth argument at its default value
        BaseMvvmFragment.observe$default(this, ((IncomeReportViewModel) getViewModel()).getReviewData(),
                new ReviewSuccessLambda(), new ReviewErrorLambda(), false, 8, null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The argument bundle is empty, and initData ignores arguments, so the fragment depends
         * only on its view model.
         */
        public final ReviewReportFragment newInstance() {
            Bundle args = new Bundle();
            ReviewReportFragment fragment = new ReviewReportFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * The handler classes inside observeViewModel use these static accessors to read the view
     * fields, so each call returns null until initViews has run.
     */
    public static final TextView getGoodCountView$p(ReviewReportFragment $this) {
        return $this.goodCountView;
    }

    public static final TextView getCommentsView$p(ReviewReportFragment $this) {
        return $this.commentsView;
    }

    public static final TextView getBadCountView$p(ReviewReportFragment $this) {
        return $this.badCountView;
    }
}
