/*
 * Registers the app's objects with the Koin dependency container so screens can obtain them
 * instead of building them. networkModule holds one shared Retrofit and one ApiService made from
 * it. viewModelModule describes how each screen's ViewModel is created, usually from that
 * ApiService plus the hosting activity or fragment, which the caller must pass in.
 * AppModules.all() returns both modules together for loading at startup.
 */
package app.di

import androidx.databinding.ViewDataBinding
import app.network.ApiService
import app.network.ApiServiceManager
import handler.RefreshClickListener
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.base.BaseFragment
import www.pailixiang.com.photoshare.fragment.AblumManagerViewModel
import www.pailixiang.com.photoshare.fragment.HomeViewModel
import www.pailixiang.com.photoshare.fragment.PersonCenterViewModel
import www.pailixiang.com.photoshare.viewmodel.AboutUsViewModel
import www.pailixiang.com.photoshare.viewmodel.AllPhotoUpViewModel
import www.pailixiang.com.photoshare.viewmodel.AllPhotoViewModel
import www.pailixiang.com.photoshare.viewmodel.ChangePsViewModel
import www.pailixiang.com.photoshare.viewmodel.DeleteBigPicViewModel
import www.pailixiang.com.photoshare.viewmodel.DeleteLocalDataViewModel
import www.pailixiang.com.photoshare.viewmodel.DownloadViewModel
import www.pailixiang.com.photoshare.viewmodel.ForgetPsViewModel
import www.pailixiang.com.photoshare.viewmodel.KefuFgViewModel
import www.pailixiang.com.photoshare.viewmodel.KefuViewModel
import www.pailixiang.com.photoshare.viewmodel.LocalUploadViewModel
import www.pailixiang.com.photoshare.viewmodel.LoginViewModel
import www.pailixiang.com.photoshare.viewmodel.LookBigViewModel
import www.pailixiang.com.photoshare.viewmodel.MdPsEndViewModel
import www.pailixiang.com.photoshare.viewmodel.QrCodeViewModel
import www.pailixiang.com.photoshare.viewmodel.ReadyPhotoViewModel
import www.pailixiang.com.photoshare.viewmodel.ReadyUploadViewModel
import www.pailixiang.com.photoshare.viewmodel.RegisterViewModel
import www.pailixiang.com.photoshare.viewmodel.SettingViewModel
import www.pailixiang.com.photoshare.viewmodel.SsdpViewModel
import www.pailixiang.com.photoshare.viewmodel.UnregisterViewModel
import www.pailixiang.com.photoshare.viewmodel.UploadPicViewModel

/**
 * 网络访问对象（单例）
 */
val networkModule = module {
    // Koin creates this single the first time it is requested and then reuses it, so every later
    // lookup gets the same Retrofit instance.
    single { ApiServiceManager.retrofit }
    // get<Retrofit>() resolves the single above, so every consumer shares one ApiService proxy
    // that is bound to that Retrofit's configuration.
    single { get<Retrofit>().create(ApiService::class.java) }
}

/**
 * ViewModel对象（new对象）
 */
val viewModelModule = module {
    // The lambda's destructured argument is the first value the caller passes through
    // parametersOf. Requesting this ViewModel without that value, or with a value of another type,
    // fails when the ViewModel is created. get() fills the first constructor argument from
    // whatever type that constructor declares, and that type must be registered in a loaded
    // module.
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> LoginViewModel(get(), activity) }
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> SsdpViewModel(get(), activity) }
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> RegisterViewModel(get(), activity) }
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> MdPsEndViewModel(get(), activity) }
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> ForgetPsViewModel(get(), activity) }
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> ChangePsViewModel(get(), activity) }
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> SettingViewModel(get(), activity) }
    // Unlike the activity-based entries, these take a BaseFragment, so the caller must pass its
    // fragment as the first parameter.
    viewModel { (fragment: BaseFragment<ViewDataBinding>) -> HomeViewModel(get(), fragment) }
    viewModel { (fragment: BaseFragment<ViewDataBinding>) -> AblumManagerViewModel(get(), fragment) }
    viewModel { (fragment: BaseFragment<ViewDataBinding>) -> PersonCenterViewModel(get(), fragment) }
    viewModel { (fragment: BaseFragment<ViewDataBinding>) -> KefuFgViewModel(get(), fragment) }
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> AboutUsViewModel(get(), activity) }
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> QrCodeViewModel(get(), activity) }
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> AllPhotoViewModel(get(), activity) }
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> DeleteBigPicViewModel(get(), activity) }
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> DeleteLocalDataViewModel(get(), activity) }
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> ReadyPhotoViewModel(get(), activity) }
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> ReadyUploadViewModel(get(), activity) }
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> UploadPicViewModel(get(), activity) }
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> LocalUploadViewModel(get(), activity) }
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> LookBigViewModel(get(), activity) }
    // Any implementation of RefreshClickListener can be passed here, not only an activity or
    // fragment.
    viewModel { (host: RefreshClickListener) -> KefuViewModel(get(), host) }
    // Takes no parameters and resolves nothing from the container, so it does not depend on
    // networkModule.
    viewModel { DownloadViewModel() }
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> AllPhotoUpViewModel(get(), activity) }
    viewModel { (activity: BaseActivity<ViewDataBinding>) -> UnregisterViewModel(get(), activity) }
}

/**
 * Order in this list does not affect lookups, because each get() is resolved only when an instance
 * is being created, after all modules are loaded.
 */
val modules = listOf(viewModelModule, networkModule)

/**
 * Returns the same list object every time it is called.
 */
object AppModules {
    fun all() = modules
}
