/*
 * Rebuilds an article that arrives as a JSON string in the navigation arguments and shows it on
 * the article screen. Going back pops one level through the controller.
 */
package com.garvovel.plantphoto.route

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.garvovel.plantphoto.data.entity.HomeArticleEntity
import com.garvovel.plantphoto.ui.screen.home_article.HomeArticleScreen

class ArticleDetailRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // The "entity" argument is required; if it is absent, !! throws before the screen is
        // drawn.
        val entity = Gson().fromJson(
            it.arguments?.getString("entity")!!,
            HomeArticleEntity::class.java
        )

        HomeArticleScreen(
            onNavigateUp = { navController.navigateUp() },
            homeArticleEntity = entity
        )
    }
}
