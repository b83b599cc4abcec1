package com.calridor.futbolLaLiga;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import app.league.SubscriptionListener;

import java.util.Calendar;

import org.json.JSONObject;

/*
 * Implements the subscription catalog. When the subscriptions are changed from the billing library,
 * the activity is automatically refreshed.
 */
public class SubscriptionsActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, SubscriptionListener {
    private final Context context = this;
    private final TeamListFetcher billingManager = new TeamListFetcher(this);
    private boolean firstConnection = true;

    /*
     * Opens the billing dialog to subscribe a user
     */
    private void subscribeMexicanSoccer(String skuId, final String offerToken, View view) {
        billingManager.launchSubscriptionBilling( skuId, offerToken);
    }

    /*
     * Shows a message indicating that the payment request is still pending.
     */
    private void showUsaSoccerPending(View view) {
        Toast.makeText(context, context.getString(R.string.transactionIsPending), Toast.LENGTH_LONG).show();
    }

    /*
     * Opens the billing dialog to subscribe a user
     */
    private void subscribeUsaSoccer(String skuId, final String offerToken, View view) {
        billingManager.launchSubscriptionBilling( skuId, offerToken);
    }

    /*
     * Shows a message indicating that the payment request is still pending.
     */
    private void showSuperFanPending(View view) {
        Toast.makeText(context, context.getString(R.string.transactionIsPending), Toast.LENGTH_LONG).show();
    }

    /*
     * Opens the billing dialog to subscribe a user
     */
    private void subscribeSuperFan(String skuId, final String offerToken, View view) {
        billingManager.launchSubscriptionBilling( skuId, offerToken);
    }

    /*
     * Shows a message indicating that the payment request is still pending.
     */
    private void showNoAdsPending(View view) {
        Toast.makeText(context, context.getString(R.string.transactionIsPending), Toast.LENGTH_LONG).show();
    }

    /*
     * Opens the billing dialog to subscribe a user
     */
    private void subscribeNoAds(String skuId, final String offerToken, View view) {
        billingManager.launchSubscriptionBilling( skuId, offerToken);
    }

    /*
     * Shows a message indicating that the payment request is still pending.
     */
    private void showEnglishSoccerPending(View view) {
        Toast.makeText(context, context.getString(R.string.transactionIsPending), Toast.LENGTH_LONG).show();
    }

    /*
     * Opens the billing dialog to subscribe a user
     */
    private void subscribeEnglishSoccer(String skuId, final String offerToken, View view) {
        billingManager.launchSubscriptionBilling( skuId, offerToken);
    }

    /*
     * Shows a message indicating that the payment request is still pending.
     */
    private void showSpanishSoccerPending(View view) {
        Toast.makeText(context, context.getString(R.string.transactionIsPending), Toast.LENGTH_LONG).show();
    }

    /*
     * Opens the billing dialog to subscribe a user
     */
    private void subscribeSpanishSoccer(String skuId, final String offerToken, View view) {
        billingManager.launchSubscriptionBilling( skuId, offerToken);
    }

    /*
     * Shows a message indicating that the payment request is still pending.
     */
    private void showMexicanSoccerPending(View view) {
        Toast.makeText(context, context.getString(R.string.transactionIsPending), Toast.LENGTH_LONG).show();
    }

    /*
     * Takes users to the settings activity
     */
    private void openSettings(View view) {
        MatchUtils.startActivityWithTransition(SubscriptionsActivity.this,
                SettingsActivity.class, R.anim.move_in_from_right,
                R.anim.move_out_to_left, -1);
    }

    /*
     * Starts a database update
     */
    private void updateDatabase(View view) {
        MatchUtils.startDatabaseUpdate(context, 100, true);

        // Close the navigation drawer view
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawers();
    }

    /*
     * Creates the list of subscription options available to users
     */
    void refreshSubscriptionList () {
        // Load subscription options from the billing manager
        JSONObject subscriptionOptions = billingManager.getSubscriptionOptions();

        // Add card view for each subscription option supported
        ViewGroup contentBasePanel = (ConstraintLayout) findViewById(R.id.content_section);
        contentBasePanel.removeAllViews();
        LinearLayout outterLayout = new LinearLayout(this);
        outterLayout.setOrientation(LinearLayout.VERTICAL);
        outterLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        outterLayout.setPadding(15, 15, 15, 15);
        contentBasePanel.addView(outterLayout);
        LinearLayout.LayoutParams outterlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        outterlayoutParams.setMargins(0, 20, 0, 20);

        String skuId, prefix, token;
        JSONObject option = null;
        boolean isSubscribed = false;
        boolean backgroundOps = false;

        // No Ads subscription
        if (subscriptionOptions.has(billingManager.noAdsSku)) {
            try {
                // Subscription details provided
                option = subscriptionOptions.getJSONObject(billingManager.noAdsSku);
                isSubscribed = billingManager.isSubscriptionActive("0",
                        false, backgroundOps, false);

                // Get subscription details
                final String currency = option.getString("currency");

                // Prepare layout card view
                View premiumRow = LayoutInflater.from(context).inflate(R.layout.template_subscription_individual,
                        contentBasePanel, false);
                premiumRow.setLayoutParams(outterlayoutParams);

                // Add the image
                ImageView actIcon = premiumRow.findViewById(R.id.subscription_img);
                actIcon.setImageResource(R.drawable.subscription_no_ads);

                // Adjust title & details labels
                ((TextView) premiumRow.findViewById(R.id.subscription_title)).setText(R.string.subscription_NoAds);
                ((TextView) premiumRow.findViewById(R.id.subscription_details)).setText(R.string.subscription_NoAds_details);

                // Add set listener
                final LinearLayout monthlyBtn = (LinearLayout) premiumRow.findViewById(R.id.subscribe_monthly_btn);
                final TextView monthlyBtnPrice = (TextView) premiumRow.findViewById(R.id.subscribe_monthly_btn_price);
                // Check if this subscription is on hold
                if (option.getBoolean("pending")) {
                    // Show a message indicating this subscription is pending external operations
                    monthlyBtnPrice.setText(R.string.pending);
                    monthlyBtn.setBackgroundResource(R.drawable.gray_rect);
                    monthlyBtn.setOnClickListener(this::showNoAdsPending);
                    premiumRow.findViewById(R.id.subscribe_btn_permonth).setVisibility(View.GONE);
                    premiumRow.findViewById(R.id.subscription_monthly_currency).setVisibility(View.GONE);
                } else {
                    // Check if the user has purchased this subscription
                    if (isSubscribed) {
                        // No option / change available. Just indicate that it is active.
                        monthlyBtnPrice.setText(R.string.active);
                        monthlyBtn.setBackgroundResource(R.drawable.gray_rect);
                        premiumRow.findViewById(R.id.subscribe_btn_permonth).setVisibility(View.GONE);
                        premiumRow.findViewById(R.id.subscription_monthly_currency).setVisibility(View.GONE);
                    } else {
                        // User has not subscribed, prepare purchase subscription flow
                        skuId = billingManager.noAdsSku;

                        // Check if it is a discount offer
                        if (option.has("monthly-discount-token")) {
                            // Promotion is available. Prepare to purchase discounted subscription
                            prefix = "monthly-discount-";
                            skuId = billingManager.noAdsDiscountSku;

                            // Adjust promo dialog
                            premiumRow.findViewById(R.id.save_label).setVisibility(View.VISIBLE);
                            ((TextView) premiumRow.findViewById(R.id.save_label_value)).setText(option.getString(prefix + "percentage") + "%");
                        } else {
                            prefix = "monthly-";
                        }

                        // Send user to purchase screen
                        monthlyBtnPrice.setText(option.getString(prefix + "price"));
                        token = option.getString(prefix + "token");
                        final String offerId = skuId;
                        final String finalToken = token;
                        monthlyBtn.setOnClickListener(view -> {
                            // Send user to subscription workflow
                            subscribeNoAds(offerId, finalToken, view);
                        });

                        // Add price currency
                        if (currency.isEmpty()) {
                            premiumRow.findViewById(R.id.subscription_monthly_currency).setVisibility(View.GONE);
                        } else {
                            ((TextView) premiumRow.findViewById(R.id.subscription_monthly_currency)).setText(getString(R.string.priceCurrency, currency));
                        }
                    }
                }

                // Add the view to the main container
                outterLayout.addView(premiumRow);
            } catch (Exception ex) {
                Log.e("Failed to get no_ads", ex.toString());
            }
        }

        // English league subscription
        if (MatchUtils.spanishFootballMenuId != 1001) {
            try {
                // Subscription details provided
                option = subscriptionOptions.getJSONObject(billingManager.englishSoccerSku);
                isSubscribed = billingManager.isSubscriptionActive("1",
                        false, backgroundOps, false);

                // Get subscription details
                final String currency = option.getString("currency");

                // Prepare layout card view
                View premiumRow = LayoutInflater.from(context).inflate(R.layout.template_subscription_individual,
                        contentBasePanel, false);
                premiumRow.setLayoutParams(outterlayoutParams);

                // Add the image
                ImageView actIcon = premiumRow.findViewById(R.id.subscription_img);
                actIcon.setImageResource(R.drawable.league_english_football);

                // Adjust title & details labels
                ((TextView) premiumRow.findViewById(R.id.subscription_title)).setText(MatchUtils.getLeagueTitleRes(1001));
                ((TextView) premiumRow.findViewById(R.id.subscription_details)).setText(R.string.subscription_englishfut_details);

                // Add set listener
                final LinearLayout monthlyBtn = (LinearLayout) premiumRow.findViewById(R.id.subscribe_monthly_btn);
                final TextView monthlyBtnPrice = (TextView) premiumRow.findViewById(R.id.subscribe_monthly_btn_price);
                // Check if this subscription is on hold
                if (option.getBoolean("pending")) {
                    // Show a message indicating this subscription is pending external operations
                    monthlyBtnPrice.setText(R.string.pending);
                    monthlyBtn.setBackgroundResource(R.drawable.gray_rect);
                    monthlyBtn.setOnClickListener(this::showEnglishSoccerPending);
                    premiumRow.findViewById(R.id.subscribe_btn_permonth).setVisibility(View.GONE);
                    premiumRow.findViewById(R.id.subscription_monthly_currency).setVisibility(View.GONE);
                } else {
                    // Check if the user has purchased this subscription
                    if (isSubscribed) {
                        // No option / change available. Just indicate that it is active.
                        monthlyBtnPrice.setText(R.string.active);
                        monthlyBtn.setBackgroundResource(R.drawable.gray_rect);
                        premiumRow.findViewById(R.id.subscribe_btn_permonth).setVisibility(View.GONE);
                        premiumRow.findViewById(R.id.subscription_monthly_currency).setVisibility(View.GONE);
                    } else {
                        // User has not subscribed, prepare purchase subscription flow
                        skuId = billingManager.englishSoccerSku;

                        // Check if it is a discount offer
                        if (option.has("monthly-discount-token")) {
                            // Promotion is available. Prepare to purchase discounted subscription
                            prefix = "monthly-discount-";
                            skuId = billingManager.englishSoccerDiscountSku;

                            // Adjust promo dialog
                            premiumRow.findViewById(R.id.save_label).setVisibility(View.VISIBLE);
                            ((TextView) premiumRow.findViewById(R.id.save_label_value)).setText(option.getString(prefix + "percentage") + "%");
                        } else {
                            prefix = "monthly-";
                        }

                        // Send user to purchase screen
                        monthlyBtnPrice.setText(option.getString(prefix + "price"));
                        token = option.getString(prefix + "token");
                        final String offerId = skuId;
                        final String finalToken = token;
                        monthlyBtn.setOnClickListener(view -> {
                            // Send user to subscription workflow
                            subscribeEnglishSoccer(offerId, finalToken, view);
                        });

                        // Add price currency
                        if (currency.isEmpty()) {
                            premiumRow.findViewById(R.id.subscription_monthly_currency).setVisibility(View.GONE);
                        } else {
                            ((TextView) premiumRow.findViewById(R.id.subscription_monthly_currency)).setText(getString(R.string.priceCurrency, currency));
                        }
                    }
                }

                // Add the view to the main container
                outterLayout.addView(premiumRow);
            } catch (Exception ex) {
                Log.e("Failed to get no_ads", ex.toString());
            }
        }

        // Spanish league subscription
        if (MatchUtils.spanishFootballMenuId != 1003) {
            try {
                // Subscription details provided
                option = subscriptionOptions.getJSONObject(billingManager.spanishSoccerSku);
                isSubscribed = billingManager.isSubscriptionActive("3",
                        false, backgroundOps, false);

                // Get subscription details
                final String currency = option.getString("currency");

                // Prepare layout card view
                View premiumRow = LayoutInflater.from(context).inflate(R.layout.template_subscription_individual,
                        contentBasePanel, false);
                premiumRow.setLayoutParams(outterlayoutParams);

                // Add the image
                ImageView actIcon = premiumRow.findViewById(R.id.subscription_img);
                actIcon.setImageResource(R.drawable.league_spanish_football);

                // Adjust title & details labels
                ((TextView) premiumRow.findViewById(R.id.subscription_title)).setText(MatchUtils.getLeagueTitleRes(1003));
                ((TextView) premiumRow.findViewById(R.id.subscription_details)).setText(R.string.subscription_spanishfut_details);

                // Add set listener
                final LinearLayout monthlyBtn = (LinearLayout) premiumRow.findViewById(R.id.subscribe_monthly_btn);
                final TextView monthlyBtnPrice = (TextView) premiumRow.findViewById(R.id.subscribe_monthly_btn_price);
                // Check if this subscription is on hold
                if (option.getBoolean("pending")) {
                    // Show a message indicating this subscription is pending external operations
                    monthlyBtnPrice.setText(R.string.pending);
                    monthlyBtn.setBackgroundResource(R.drawable.gray_rect);
                    monthlyBtn.setOnClickListener(this::showSpanishSoccerPending);
                    premiumRow.findViewById(R.id.subscribe_btn_permonth).setVisibility(View.GONE);
                    premiumRow.findViewById(R.id.subscription_monthly_currency).setVisibility(View.GONE);
                } else {
                    // Check if the user has purchased this subscription
                    if (isSubscribed) {
                        // No option / change available. Just indicate that it is active.
                        monthlyBtnPrice.setText(R.string.active);
                        monthlyBtn.setBackgroundResource(R.drawable.gray_rect);
                        premiumRow.findViewById(R.id.subscribe_btn_permonth).setVisibility(View.GONE);
                        premiumRow.findViewById(R.id.subscription_monthly_currency).setVisibility(View.GONE);
                    } else {
                        // User has not subscribed, prepare purchase subscription flow
                        skuId = billingManager.spanishSoccerSku;

                        // Check if it is a discount offer
                        if (option.has("monthly-discount-token")) {
                            // Promotion is available. Prepare to purchase discounted subscription
                            prefix = "monthly-discount-";
                            skuId = billingManager.spanishSoccerDiscountSku;

                            // Adjust promo dialog
                            premiumRow.findViewById(R.id.save_label).setVisibility(View.VISIBLE);
                            ((TextView) premiumRow.findViewById(R.id.save_label_value)).setText(option.getString(prefix + "percentage") + "%");
                        } else {
                            prefix = "monthly-";
                        }

                        // Send user to purchase screen
                        monthlyBtnPrice.setText(option.getString(prefix + "price"));
                        token = option.getString(prefix + "token");
                        final String offerId = skuId;
                        final String finalToken = token;
                        monthlyBtn.setOnClickListener(view -> {
                            // Send user to subscription workflow
                            subscribeSpanishSoccer(offerId, finalToken, view);
                        });

                        // Add price currency
                        if (currency.isEmpty()) {
                            premiumRow.findViewById(R.id.subscription_monthly_currency).setVisibility(View.GONE);
                        } else {
                            ((TextView) premiumRow.findViewById(R.id.subscription_monthly_currency)).setText(getString(R.string.priceCurrency, currency));
                        }
                    }
                }

                // Add the view to the main container
                outterLayout.addView(premiumRow);
            } catch (Exception ex) {
                Log.e("Failed to get no_ads", ex.toString());
            }
        }

        // Mexican league subscription
        if (MatchUtils.spanishFootballMenuId != 1002) {
            try {
                // Subscription details provided
                option = subscriptionOptions.getJSONObject(billingManager.mexicanSoccerSku);
                isSubscribed = billingManager.isSubscriptionActive("2",
                        false, backgroundOps, false);

                // Get subscription details
                final String currency = option.getString("currency");

                // Prepare layout card view
                View premiumRow = LayoutInflater.from(context).inflate(R.layout.template_subscription_individual,
                        contentBasePanel, false);
                premiumRow.setLayoutParams(outterlayoutParams);

                // Add the image
                ImageView actIcon = premiumRow.findViewById(R.id.subscription_img);
                actIcon.setImageResource(R.drawable.league_mexican_football);

                // Adjust title & details labels
                ((TextView) premiumRow.findViewById(R.id.subscription_title)).setText(MatchUtils.getLeagueTitleRes(1002));
                ((TextView) premiumRow.findViewById(R.id.subscription_details)).setText(R.string.subscription_mexicanfut_details);

                // Add set listener
                final LinearLayout monthlyBtn = (LinearLayout) premiumRow.findViewById(R.id.subscribe_monthly_btn);
                final TextView monthlyBtnPrice = (TextView) premiumRow.findViewById(R.id.subscribe_monthly_btn_price);
                // Check if this subscription is on hold
                if (option.getBoolean("pending")) {
                    // Show a message indicating this subscription is pending external operations
                    monthlyBtnPrice.setText(R.string.pending);
                    monthlyBtn.setBackgroundResource(R.drawable.gray_rect);
                    monthlyBtn.setOnClickListener(this::showMexicanSoccerPending);
                    premiumRow.findViewById(R.id.subscribe_btn_permonth).setVisibility(View.GONE);
                    premiumRow.findViewById(R.id.subscription_monthly_currency).setVisibility(View.GONE);
                } else {
                    // Check if user has purchase the current subscription
                    if (isSubscribed) {
                        // User just need to display the current active subscription
                        monthlyBtnPrice.setText(R.string.active);
                        monthlyBtn.setBackgroundResource(R.drawable.gray_rect);
                        premiumRow.findViewById(R.id.subscribe_btn_permonth).setVisibility(View.GONE);
                        premiumRow.findViewById(R.id.subscription_monthly_currency).setVisibility(View.GONE);
                    } else {
                        skuId = billingManager.mexicanSoccerSku;

                        // Check if it is a discount offer
                        if (option.has("monthly-discount-token")) {
                            // Promotion is available. Prepare to purchase discounted subscription
                            prefix = "monthly-discount-";
                            skuId = billingManager.mexicanSoccerDiscountSku;

                            // Adjust promo dialog
                            premiumRow.findViewById(R.id.save_label).setVisibility(View.VISIBLE);
                            ((TextView) premiumRow.findViewById(R.id.save_label_value)).setText(option.getString(prefix + "percentage") + "%");
                        } else {
                            prefix = "monthly-";
                        }

                        // Send user to purchase screen
                        monthlyBtnPrice.setText(option.getString(prefix + "price"));
                        token = option.getString(prefix + "token");
                        final String offerId = skuId;
                        final String finalToken = token;
                        monthlyBtn.setOnClickListener(view -> {
                            // Send user to subscription workflow
                            subscribeMexicanSoccer(offerId, finalToken, view);
                        });
                        // Add price currency
                        if (currency.isEmpty()) {
                            premiumRow.findViewById(R.id.subscription_monthly_currency).setVisibility(View.GONE);
                        } else {
                            ((TextView) premiumRow.findViewById(R.id.subscription_monthly_currency)).setText(getString(R.string.priceCurrency, currency));
                        }
                    }
                }

                // Add the view to the main container
                outterLayout.addView(premiumRow);
            } catch (Exception ex) {
                Log.e("Failed to get no_ads", ex.toString());
            }
        }

        // USA league subscription
        if (MatchUtils.spanishFootballMenuId != 1004) {
            try {
                // Subscription details provided
                option = subscriptionOptions.getJSONObject(billingManager.usaSoccerSku);
                isSubscribed = billingManager.isSubscriptionActive("4",
                        false, backgroundOps, false);

                // Get subscription details
                final String currency = option.getString("currency");

                // Prepare layout card view
                View premiumRow = LayoutInflater.from(context).inflate(R.layout.template_subscription_individual,
                        contentBasePanel, false);
                premiumRow.setLayoutParams(outterlayoutParams);

                // Add the image
                ImageView actIcon = premiumRow.findViewById(R.id.subscription_img);
                actIcon.setImageResource(R.drawable.league_usa_football);

                // Adjust title & details labels
                ((TextView) premiumRow.findViewById(R.id.subscription_title)).setText(MatchUtils.getLeagueTitleRes(1004));
                ((TextView) premiumRow.findViewById(R.id.subscription_details)).setText(R.string.subscription_usafut_details);

                // Add set listener
                final LinearLayout monthlyBtn = (LinearLayout) premiumRow.findViewById(R.id.subscribe_monthly_btn);
                final TextView monthlyBtnPrice = (TextView) premiumRow.findViewById(R.id.subscribe_monthly_btn_price);
                // Check if this subscription is on hold
                if (option.getBoolean("pending")) {
                    // Show a message indicating this subscription is pending external operations
                    monthlyBtnPrice.setText(R.string.pending);
                    monthlyBtn.setBackgroundResource(R.drawable.gray_rect);
                    monthlyBtn.setOnClickListener(this::showUsaSoccerPending);
                    premiumRow.findViewById(R.id.subscribe_btn_permonth).setVisibility(View.GONE);
                    premiumRow.findViewById(R.id.subscription_monthly_currency).setVisibility(View.GONE);
                } else {
                    // Check if user has purchase the current subscription
                    if (isSubscribed) {
                        // User just need to display the current active subscription
                        monthlyBtnPrice.setText(R.string.active);
                        monthlyBtn.setBackgroundResource(R.drawable.gray_rect);
                        premiumRow.findViewById(R.id.subscribe_btn_permonth).setVisibility(View.GONE);
                        premiumRow.findViewById(R.id.subscription_monthly_currency).setVisibility(View.GONE);
                    } else {
                        skuId = billingManager.usaSoccerSku;

                        // Check if it is a discount offer
                        if (option.has("monthly-discount-token")) {
                            // Promotion is available. Prepare to purchase discounted subscription
                            prefix = "monthly-discount-";
                            skuId = billingManager.usaSoccerDiscountSku;

                            // Adjust promo dialog
                            premiumRow.findViewById(R.id.save_label).setVisibility(View.VISIBLE);
                            ((TextView) premiumRow.findViewById(R.id.save_label_value)).setText(option.getString(prefix + "percentage") + "%");
                        } else {
                            prefix = "monthly-";
                        }

                        // Send user to purchase screen
                        monthlyBtnPrice.setText(option.getString(prefix + "price"));
                        token = option.getString(prefix + "token");
                        final String offerId = skuId;
                        final String finalToken = token;
                        monthlyBtn.setOnClickListener(view -> {
                            // Send user to subscription workflow
                            subscribeUsaSoccer(offerId, finalToken, view);
                        });
                        // Add price currency
                        if (currency.isEmpty()) {
                            premiumRow.findViewById(R.id.subscription_monthly_currency).setVisibility(View.GONE);
                        } else {
                            ((TextView) premiumRow.findViewById(R.id.subscription_monthly_currency)).setText(getString(R.string.priceCurrency, currency));
                        }
                    }
                }

                // Add the view to the main container
                outterLayout.addView(premiumRow);
            } catch (Exception ex) {
                Log.e("Failed to get no_ads", ex.toString());
            }
        }

        // Super Fan subscription
        try {
            option = subscriptionOptions.getJSONObject(billingManager.superFanSku);
            isSubscribed = billingManager.isSubscriptionActive("99",
                    false, backgroundOps, false);

            // Prepare layout card view
            View premiumRow = LayoutInflater.from(context).inflate(R.layout.template_subscription_pro,
                    contentBasePanel, false);
            premiumRow.setLayoutParams(outterlayoutParams);

            // Hide the entry of the default league
            switch (MatchUtils.defaultLeagueCode) {
                case "1":
                    premiumRow.findViewById(R.id.subscription_english_img).setVisibility(View.GONE);
                    premiumRow.findViewById(R.id.subscription_english_title).setVisibility(View.GONE);
                    break;

                case "2":
                    premiumRow.findViewById(R.id.subscription_mexican_img).setVisibility(View.GONE);
                    premiumRow.findViewById(R.id.subscription_mexcian_title).setVisibility(View.GONE);
                    break;

                case "3":
                    premiumRow.findViewById(R.id.subscription_spanish_img).setVisibility(View.GONE);
                    premiumRow.findViewById(R.id.subscription_spanish_title).setVisibility(View.GONE);
                    break;

                case "4":
                    premiumRow.findViewById(R.id.subscription_usa_img).setVisibility(View.GONE);
                    premiumRow.findViewById(R.id.subscription_usa_title).setVisibility(View.GONE);
                    break;
            }

            // Hide the world cup promo after 2022
            int year = Calendar.getInstance().get(Calendar.YEAR);
            if (year > 2022) {
                premiumRow.findViewById(R.id.subscription_wcp_img).setVisibility(View.GONE);
                premiumRow.findViewById(R.id.subscription_wcp_title).setVisibility(View.GONE);
            }

            // Add subscription options
            final LinearLayout monthlyBtn = (LinearLayout) premiumRow.findViewById(R.id.subscribe_monthly_btn);
            final TextView monthlyBtnPrice = (TextView) premiumRow.findViewById(R.id.subscribe_monthly_btn_price);

            // Check if this subscription is on hold
            if (option.getBoolean("pending")) {
                // Show a message indicating this subscription is pending external operations
                monthlyBtnPrice.setText(R.string.pending);
                monthlyBtn.setBackgroundResource(R.drawable.gray_rect);
                monthlyBtn.setOnClickListener(this::showSuperFanPending);
                premiumRow.findViewById(R.id.subscribe_btn_permonth).setVisibility(View.GONE);
                premiumRow.findViewById(R.id.subscription_monthly_currency).setVisibility(View.GONE);
                premiumRow.findViewById(R.id.monthly_subscription_header).setVisibility(View.GONE);
                premiumRow.findViewById(R.id.semestral_subscription_header).setVisibility(View.GONE);
                premiumRow.findViewById(R.id.subscribe_semestral_btn).setVisibility(View.GONE);
                premiumRow.findViewById(R.id.subscription_semestral_currency).setVisibility(View.GONE);
                premiumRow.findViewById(R.id.yearly_subscription_header).setVisibility(View.GONE);
                premiumRow.findViewById(R.id.subscribe_yearly_btn).setVisibility(View.GONE);
                premiumRow.findViewById(R.id.subscription_yearly_currency).setVisibility(View.GONE);
            } else {
                // Check if it already purchased this subscription
                if (isSubscribed) {
                    // It only need to display the subscription details
                    monthlyBtnPrice.setText(R.string.active);
                    monthlyBtn.setBackgroundResource(R.drawable.gray_rect);
                    premiumRow.findViewById(R.id.subscribe_btn_permonth).setVisibility(View.GONE);
                    premiumRow.findViewById(R.id.subscription_monthly_currency).setVisibility(View.GONE);
                    premiumRow.findViewById(R.id.monthly_subscription_header).setVisibility(View.GONE);
                    premiumRow.findViewById(R.id.semestral_subscription_header).setVisibility(View.GONE);
                    premiumRow.findViewById(R.id.subscribe_semestral_btn).setVisibility(View.GONE);
                    premiumRow.findViewById(R.id.subscription_semestral_currency).setVisibility(View.GONE);
                    premiumRow.findViewById(R.id.yearly_subscription_header).setVisibility(View.GONE);
                    premiumRow.findViewById(R.id.subscribe_yearly_btn).setVisibility(View.GONE);
                    premiumRow.findViewById(R.id.subscription_yearly_currency).setVisibility(View.GONE);
                } else {
                    // Get base price to calculate discounts
                    String monthlyPrice = option.getString("monthly-price");
                    String currency = option.getString("currency");

                    // Prepare options
                    for (int optionNum = 0; optionNum < 3; optionNum++ ) {
                        // Select the views and the period of the current option
                        final TextView headerDetails;
                        final TextView buyBtnPer;
                        final TextView curencyLbl;
                        final TextView finalPriceField;
                        final TextView promoDescription;
                        final LinearLayout discountedbtn;
                        String individualBuyBtnDescription;
                        int monthsPerCycle;
                        // Divisor applied to the number of promo cycles
                        double cycleDivisor;

                        if ( 0 == optionNum ) {
                            prefix = "monthly-";
                            monthsPerCycle = 1;
                            cycleDivisor = 12.0;
                            individualBuyBtnDescription = getString(R.string.perMonth);
                            headerDetails = ((TextView) premiumRow.findViewById(R.id.monthly_subscription_header));
                            promoDescription = ((TextView) premiumRow.findViewById(R.id.monthly_promo_description));
                            buyBtnPer = ((TextView) premiumRow.findViewById(R.id.subscribe_btn_permonth));
                            curencyLbl = ((TextView) premiumRow.findViewById(R.id.subscription_monthly_currency));
                            finalPriceField = ((TextView) premiumRow.findViewById(R.id.subscribe_monthly_btn_price));
                            discountedbtn = ((LinearLayout) premiumRow.findViewById(R.id.subscribe_monthly_btn));
                        } else if ( 1 == optionNum ) {
                            // Adjust subscription details for 6 month options
                            prefix = "semestral-";
                            monthsPerCycle = 6;
                            cycleDivisor = 2.0;
                            individualBuyBtnDescription = getString(R.string.perSemester);
                            headerDetails = ((TextView) premiumRow.findViewById(R.id.semestral_subscription_header));
                            promoDescription = ((TextView) premiumRow.findViewById(R.id.semestral_promo_description));
                            buyBtnPer = ((TextView) premiumRow.findViewById(R.id.subscribe_btn_persemester));
                            curencyLbl = ((TextView) premiumRow.findViewById(R.id.subscription_semestral_currency));
                            finalPriceField = ((TextView) premiumRow.findViewById(R.id.subscribe_semestral_btn_price));
                            discountedbtn = ((LinearLayout) premiumRow.findViewById(R.id.subscribe_semestral_btn));
                        } else {
                            // Adjust subscription details for 12 month options
                            prefix = "yearly-";
                            monthsPerCycle = 12;
                            cycleDivisor = 1.0;
                            individualBuyBtnDescription = getString(R.string.perYear);
                            headerDetails = ((TextView) premiumRow.findViewById(R.id.yearly_subscription_header));
                            promoDescription = ((TextView) premiumRow.findViewById(R.id.yearly_promo_description));
                            buyBtnPer = ((TextView) premiumRow.findViewById(R.id.subscribe_btn_peryear));
                            curencyLbl = ((TextView) premiumRow.findViewById(R.id.subscription_yearly_currency));
                            finalPriceField = ((TextView) premiumRow.findViewById(R.id.subscribe_yearly_btn_price));
                            discountedbtn = ((LinearLayout) premiumRow.findViewById(R.id.subscribe_yearly_btn));
                        }

                        // Check if user is eligible for an automatic discount
                        if (option.has(prefix + "discount-token")) {
                            prefix += "discount-";
                            skuId = billingManager.superFanDiscountSku;
                        } else {
                            skuId = billingManager.superFanSku;
                        }

                        // User is eligible for a promo offer / trial. Prepare to purchase promo subscription.
                        // Promo + winback use the same sku + base plan id
                        if ((option.has(prefix + "promo-token") || option.has(prefix + "winback-token"))) {
                            String promoPrefix;
                            int cyclesCount = 0;
                            int trialPeriod;

                            // Set promo details
                            if (option.has(prefix + "promo-token")) {
                                promoPrefix = "promo-";
                            } else {
                                promoPrefix = "winback-";
                            }

                            if (option.has(prefix + promoPrefix + "cycles")) {
                                cyclesCount = (int) Math.floor(option.getInt(prefix + promoPrefix + "cycles") / cycleDivisor);
                            }
                            token = option.getString(prefix + promoPrefix + "token");
                            trialPeriod = option.getInt(prefix + promoPrefix + "trial-duration");

                            // Compute discount based on price cycle & duration
                            int percent = (int) Math.floor(100 - ((option.getLong(prefix + promoPrefix + "priceMicros") * 100.0) / (monthsPerCycle * option.getLong("monthly-priceMicros"))));
                            String percentMessage = Integer.toString(percent) + "%";

                            // Check if user is eligible for a free trial. Adjust dialog
                            if (trialPeriod == 0) {
                                // User does not have trial offers available
                                finalPriceField.setText(option.getString(prefix + promoPrefix + "price"));
                                curencyLbl.setText(getString(R.string.priceCurrency, currency));

                                Spanned spanned;
                                if (cyclesCount < 10) {
                                    if (prefix.equalsIgnoreCase("monthly-")) {
                                        spanned = HtmlCompat.fromHtml(getString(R.string.limitedTimeOffer_wPriceChangeToRegular,
                                                percentMessage,
                                                cyclesCount,
                                                option.getString(prefix + "price")), 0);
                                    } else {
                                        spanned = HtmlCompat.fromHtml(getString(R.string.limitedTimeOffer_wPriceChangeToOffer,
                                                percentMessage,
                                                cyclesCount,
                                                monthlyPrice,
                                                option.getString(prefix + "price")), 0);
                                    }
                                } else {
                                    // User will always have the promo price
                                    spanned = HtmlCompat.fromHtml(getString(R.string.limitedTimeOffer,
                                            percentMessage, monthlyPrice), 0);
                                }
                                promoDescription.setText(spanned);
                            } else {
                                // User is eligible for a free trial.
                                // Adjust card content to display promo option
                                finalPriceField.setText(R.string.freeTrial);
                                buyBtnPer.setVisibility(View.GONE);
                                curencyLbl.setVisibility(View.GONE);

                                if (cyclesCount >= 10) {
                                    promoDescription.setText(HtmlCompat.fromHtml(getString(R.string.limitedTimeOffer_wTrial,
                                            trialPeriod,
                                            option.getString(prefix + promoPrefix + "price"),
                                            percentMessage,
                                            monthlyPrice,
                                            currency), 0));
                                } else {
                                    promoDescription.setText(HtmlCompat.fromHtml(getString(R.string.limitedTimeOffer_wTrialAndPriceChg,
                                            trialPeriod,
                                            option.getString(prefix + promoPrefix + "price"),
                                            percentMessage,
                                            cyclesCount,
                                            monthlyPrice,
                                            currency,
                                            option.getString(prefix + "price") + " " + individualBuyBtnDescription), 0));
                                }
                            }
                        } else if (option.has(prefix + "trial-token") && (option.getInt(prefix + "trial-duration") > 0)) {
                            // User is eligible for a free trial. Prepare to purchase trial subscription
                            token = option.getString(prefix + "trial-token");
                            // Adjust card content to display promo option
                            finalPriceField.setText(R.string.freeTrial);
                            buyBtnPer.setVisibility(View.GONE);
                            curencyLbl.setVisibility(View.GONE);

                            promoDescription.setText(HtmlCompat.fromHtml(getString(R.string.freeTrialDescription,
                                    option.getInt(prefix + "trial-duration"),
                                    option.getString(prefix + "price"),
                                    currency + " " + individualBuyBtnDescription), 0));
                        } else if (option.has(prefix + "token")) {
                            // No promo available calculate discount
                            token = option.getString(prefix + "token");
                            finalPriceField.setText(option.getString(prefix + "price"));
                            curencyLbl.setText(getString(R.string.priceCurrency, currency));
                            int percent;
                            if (option.has(prefix + "percentage")) {
                                percent = option.getInt(prefix + "percentage");
                            } else {
                                percent = (int) Math.floor(100 - ((option.getLong(prefix + "priceMicros") * 100.0) / (monthsPerCycle * option.getLong("monthly-priceMicros"))));
                            }

                            // Show the discount percentage over the original monthly price
                            if (percent > 4 ) {
                                promoDescription.setText(HtmlCompat.fromHtml(getString(R.string.permanentDiscountedPrice,
                                        Integer.toString(percent) + "%", monthlyPrice), 0));
                            } else {
                                promoDescription.setText(R.string.superFanBasicSubscription);
                            }
                        } else {
                            token = "";
                        }

                        if (token.isEmpty()) {
                            headerDetails.setVisibility(View.GONE);
                            discountedbtn.setVisibility(View.GONE);
                            curencyLbl.setVisibility(View.GONE);
                        } else {
                            // Send user to purchase screen
                            final String finalToken = token;
                            final String finalSkuId = skuId;
                            discountedbtn.setOnClickListener(view -> {
                                // Send user to subscription workflow
                                subscribeSuperFan(finalSkuId, finalToken, view);
                            });
                        }
                    }
                }
            }

            // Add the view to the main container
            outterLayout.addView(premiumRow);
        } catch (Exception ex) {
            Log.e("Failed to get super_fan", ex.toString());
        }

        // Add disclaimer
        TextView headerDetails = new TextView(this);
        headerDetails.setLayoutParams(outterlayoutParams);
        headerDetails.setTextColor(ContextCompat.getColor(this, R.color.white));
        headerDetails.setTypeface(null, Typeface.BOLD);
        headerDetails.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        headerDetails.setText(R.string.cancelAnytime);
        outterLayout.addView(headerDetails);

        // Add disclaimer
        headerDetails = new TextView(this);
        headerDetails.setTextColor(ContextCompat.getColor(this, R.color.white));
        headerDetails.setText(R.string.cancellationDetails);
        outterLayout.addView(headerDetails);

    }

    /*
     * Handles side panel selection option
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        MatchUtils.handleNavigation(this, menuItem);
        return true;
    }

    /*
     * Closes the opened drawer, if any
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /*
     * Initialise user interface
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Apply the app language
        MatchUtils.applyLanguage(this);

        // Draw layout
        setContentView(R.layout.activity_default);

        // Get the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Attach billing manager callbacks
        billingManager.setListener(this);
        billingManager.connectBillingClient();

        // Use default toolbar
        setSupportActionBar(toolbar);

        // Set background based on current league
        toolbar.setBackgroundResource(MatchUtils.getTeamBackground(this, MatchUtils.defaultLeagueId));

        // Indicate what content is being shown
        setTitle(getResources().getString(R.string.app_name));

        // Adjust main menu color
        toolbar.setTitleTextColor(MatchUtils.getTeamAccentColor(this,MatchUtils.defaultLeagueId));
        toolbar.setSubtitleTextColor(MatchUtils.getTeamAccentColor(this,MatchUtils.defaultLeagueId));
        toolbar.setSubtitle(getResources().getString(R.string.nav_subscriptions));

        // Add subscriptions background
        ConstraintLayout contentBasePanel = (ConstraintLayout) findViewById(R.id.content_section);
        contentBasePanel.setBackgroundResource(R.drawable.bg_subscriptions);

        // Add set maintenance / refresh menu button listeners
        ((Button) findViewById(R.id.nav_button_settings)).setOnClickListener(view -> {
            // Open settings
            openSettings(view);
        });
        ((Button) findViewById(R.id.nav_button_update_db)).setOnClickListener(view -> {
            // Update database
            updateDatabase(view);
        });

        // Add drawer toggle button
        DrawerLayout drawerContainer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerContainer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerContainer.addDrawerListener(toggle);
        toggle.syncState();

        // Setup the drawer menu
        NavigationView navigationView = (NavigationView) findViewById(R.id.drawer_menu_nav_view);
        MatchUtils.setupDrawerMenu(this, navigationView);
        navigationView.setNavigationItemSelectedListener(this);
        MenuItem menuItem = navigationView.getMenu().findItem(R.id.nav_subscriptions);
        if (menuItem!= null) {
            menuItem.setVisible(false);
        }

        // Hide unwanted views
        findViewById(R.id.theads_layout).setVisibility(View.GONE);
        findViewById(R.id.ad_bottomBorder).setVisibility(View.GONE);

        // Turn every "false" flag of the subscription sale setting into "true"
        String sale = billingManager.getSubscriptionSale();
        if (sale.contains("false")) {
            billingManager.setSubscriptionSale(sale.replace("false","true"));
        }
    }

    /*
     * Reconnects the billing manager and refreshes the subscription list
     */
    @Override
    public void onResume() {
        super.onResume();

        // Define current activity every time the activity is shown
        billingManager.setActivity(this);
        billingManager.setListener(this);
        billingManager.connectBillingClient();

        // Update the available subscriptions
        refreshSubscriptionList();
    }

    /*
     * Release billingManager resources, avoid leaks
     */
    @Override
    public void onStop() {
        // Release billingManager connection
        billingManager.releaseBillingClient();
        super.onStop();
    }

    /*
     * A subscription was completed. Enable the corresponding category
     */
    @Override
    public void onSubscriptionCompleted(String subscriptionId, long pushToken) {
        // Related changes can be done on an UI thread
        try {
            runOnUiThread(() -> {
                billingManager.enableCategory(subscriptionId, pushToken);
            });
        } catch (Exception ex) {
            // An exception occurred while processing the completed subscription
            Log.e("subscriptionCompleted", ex.toString());
        }

    }

    /*
     * Refreshes the UI on new category enabled event. Categories need to be refreshed last
     */
    @Override
    public void onCategoryEnabled() {
        try {
            if (billingManager.getPendingRequestCount() < 1) {
                // No more pending requests are in the queue. Update UI content
                refreshSubscriptionList();
            }
        } catch (Exception ex) {
            Log.e("newCategoryEnabled", ex.toString());
        }
    }

    /*
     * Updates current panels with the updated information
     */
    @Override
    public void onSubscriptionsChanged() {
        try {
            runOnUiThread(this::refreshSubscriptionList);
        } catch (Exception ex) {
            Log.e("subscriptionsChanged", ex.toString());
        }
    }

    /*
     * Launch subscription information query when establishing first connection
     */
    @Override
    public void onBillingConnected(boolean onInitConnectionEstablished) {
        try {
            if (firstConnection && onInitConnectionEstablished) {
                // If this is the first connection launch subscription query
                billingManager.queryProductDetails();
                firstConnection = false;

                // Get active subscriptions
                billingManager.checkExistingSubscriptions();
            }
        } catch (Exception ex) {
            Log.e("subscriptionsConnected", ex.toString());
        }
    }
}
