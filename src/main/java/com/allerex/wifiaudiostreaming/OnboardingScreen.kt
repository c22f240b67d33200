package com.allerex.wifiaudiostreaming

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

// First start: two pages, then the home. Skip and start both end it.
@Composable
internal fun OnboardingScreen(onFinish: () -> Unit) {
    val pagerState = rememberPagerState { 2 }
    val scope = rememberCoroutineScope()
    val isLastPage = pagerState.currentPage == pagerState.pageCount - 1
    Scaffold { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(24.dp)) {
            HorizontalPager(pagerState, Modifier.weight(1f)) { page -> PagerPage(page) }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = onFinish) { Text(stringResource(R.string.skip)) }
                Button(onClick = { if (isLastPage) onFinish() else scope.launch { pagerState.animateToNextPage() } }) {
                    AnimatedContent(isLastPage) { StartOrNextLabel(it) }
                }
            }
        }
    }
}

@Composable
internal fun WelcomePage() {
    Column(
        Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
    ) {
        Image(painterResource(R.drawable.icon), contentDescription = null, modifier = Modifier.size(96.dp))
        Text(stringResource(R.string.onboarding_welcome_title), style = MaterialTheme.typography.headlineMedium)
        Text(
            stringResource(R.string.onboarding_welcome_subtitle),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
internal fun FeaturesPage() {
    val features = listOf(
        FeatureItem(Icons.Filled.Upload, titleRes = R.string.onboarding_feature1_title, descRes = R.string.onboarding_feature1_desc),
        FeatureItem(Icons.Filled.Download, titleRes = R.string.onboarding_feature2_title, descRes = R.string.onboarding_feature2_desc),
        FeatureItem(Icons.Filled.Search, titleRes = R.string.onboarding_feature3_title, descRes = R.string.onboarding_feature3_desc),
    )
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)) {
        Text(stringResource(R.string.onboarding_features_title), style = MaterialTheme.typography.headlineMedium)
        Text(stringResource(R.string.onboarding_features_subtitle), style = MaterialTheme.typography.bodyLarge)
        features.forEach { feature ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                feature.imageVector?.let { Icon(it, contentDescription = null) }
                feature.drawableRes?.let { Icon(painterResource(it), contentDescription = null) }
                Column {
                    Text(stringResource(feature.titleRes), style = MaterialTheme.typography.titleMedium)
                    Text(stringResource(feature.descRes), style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}
