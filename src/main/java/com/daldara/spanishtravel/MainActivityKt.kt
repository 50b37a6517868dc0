package com.daldara.spanishtravel

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.daldara.spanishtravel.Helper.CustomDialog.DialogClassCustom
import com.daldara.spanishtravel.Helper.PreferencesManager
import com.daldara.spanishtravel.IAP.DialogCodeActive
import com.daldara.spanishtravel.IAP.ViewModel.ActionPaySubs
import com.daldara.spanishtravel.IAP.ViewModel.ActionSub
import com.daldara.spanishtravel.IAP.ViewModel.SubscriptionListViewModel

@Composable
public fun processSchemeData(url: Uri) {
    Log.d("TestUrlSceme", "TestUrlSceme")

    val appId: String? = url.getQueryParameter("appid")
    val code: String? = url.getQueryParameter("code")
    val user: String? = url.getQueryParameter("user")
    val action: String? = url.getQueryParameter("action")

    var showDialogActive = remember { mutableStateOf(true) }
    val message = remember { mutableStateOf("") }

    val context: Context = LocalContext.current
    val preferencesManager = remember { PreferencesManager(context) }
    val subscriptionListViewModel = remember { SubscriptionListViewModel(preferencesManager ) }
    val totalText = subscriptionListViewModel.totalText.value
    val isLoading = subscriptionListViewModel.isLoading.value
    val textMessage = subscriptionListViewModel.textMessage.value
    val textStatus = subscriptionListViewModel.resultTxtServer.value

    LaunchedEffect (Unit ) {
        Log.d("LaunchedEffect0", "LaunchedEffect0" )
        if (appId.equals("0")){
            message.value=" خطا، خریدی انجام نشده است."
        }else{
            if (code!=null){
                subscriptionListViewModel.requestSubscription(ActionSub.active,code!!)
                Log.d("LaunchedEffect1", "active code: $code" )
            }
        }
    }

    Box(
        modifier =
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

    DialogClassCustom(showDialogActive.value, onDismiss = {
        showDialogActive.value = false
    }) {
        DialogCodeActive(
            isLoading,
            textStatus,
            textMessage,
            ActionPaySubs.isParBack,
            totalText,
            { isShowDialogPay -> showDialogActive.value = !isShowDialogPay },
            {
            }
        )
    }

    }

}


@Composable
public fun ImagesList(){
    val navigator = LocalNavigator.currentOrThrow

    val prefixName = "t"
    val resourceNames = (1..24).map { "$prefixName$it" }

    LazyColumn(
        modifier =
        Modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        itemsIndexed(resourceNames) { index, resId ->

            Image(
                painter = painterResource(getResourceIdByName(resId,R.drawable::class.java)),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Handle image click here
                        println("Clicked on image at index $index")
                    },
                contentScale = ContentScale.FillWidth
            )

            Divider(
                color = Color.Gray,
                thickness = 1.dp,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .padding(horizontal = 20.dp)
            )
        }
    }
}
// Helper function to get the resource ID by its name
@Composable
fun getResourceIdByName(resourceName: String,type:Class<*>): Int {
    val field = type.getDeclaredField(resourceName)
    return field.getInt(null)
}
@Composable
fun ImageItem(imageResId: Int) {
    Image(
        painter = painterResource(imageResId),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}
