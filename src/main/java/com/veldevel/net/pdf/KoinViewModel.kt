/*
 * Declares the Koin dependency modules for the app. viewModelModule binds each imported view model
 * class to a no-argument constructor lambda, and localModule, remoteModule and repoModule are
 * declared with no definitions. All four are gathered into appModule so they can be handed to Koin
 * together. Every definition uses factory, so Koin caches nothing: each lookup runs the lambda
 * again and returns a fresh object, and no view model state is shared through the container.
 */
package com.veldevel.net.pdf

import com.veldevel.net.pdf.club.viewmodel.IntegralProductViewModel
import com.veldevel.net.pdf.club.viewmodel.ScoreDetailViewModel
import com.veldevel.net.pdf.club.viewmodel.ShareFriendViewModel
import com.veldevel.net.pdf.document.viewmodel.AllFileViewModel
import com.veldevel.net.pdf.document.viewmodel.AppInFileViewModel
import com.veldevel.net.pdf.document.viewmodel.BatchManagerViewModel
import com.veldevel.net.pdf.document.viewmodel.FileMoveViewModel
import com.veldevel.net.pdf.document.viewmodel.PDFMergeViewModel
import com.veldevel.net.pdf.document.viewmodel.PDFRotateViewModel
import com.veldevel.net.pdf.document.viewmodel.PDFSplitCustomViewModel
import com.veldevel.net.pdf.document.viewmodel.QQFileViewModel
import com.veldevel.net.pdf.document.viewmodel.WechatFileViewModel
import com.veldevel.net.pdf.guide.viewmodel.GuidePageViewModel
import com.veldevel.net.pdf.main.document.viewmodel.DocsAllViewModel
import com.veldevel.net.pdf.main.document.viewmodel.DocsCADViewModel
import com.veldevel.net.pdf.main.document.viewmodel.DocsExcelViewModel
import com.veldevel.net.pdf.main.document.viewmodel.DocsFloderViewModel
import com.veldevel.net.pdf.main.document.viewmodel.DocsPDFViewModel
import com.veldevel.net.pdf.main.document.viewmodel.DocsPPTViewModel
import com.veldevel.net.pdf.main.document.viewmodel.DocsPicViewModel
import com.veldevel.net.pdf.main.document.viewmodel.DocsTxTViewModel
import com.veldevel.net.pdf.main.document.viewmodel.DocsWebViewModel
import com.veldevel.net.pdf.main.document.viewmodel.DocsWordViewModel
import com.veldevel.net.pdf.main.viewmodel.HomeViewModel
import com.veldevel.net.pdf.main.viewmodel.MainViewModel
import com.veldevel.net.pdf.main.viewmodel.MineViewModel
import com.veldevel.net.pdf.main.viewmodel.SearchViewModel
import com.veldevel.net.pdf.main.viewmodel.TabFavoritesViewModel
import com.veldevel.net.pdf.main.viewmodel.TabOneViewModel
import com.veldevel.net.pdf.main.viewmodel.TabRecentlyViewModel
import com.veldevel.net.pdf.main.viewmodel.TabThreeViewModel
import com.veldevel.net.pdf.main.viewmodel.TabTwoViewModel
import com.veldevel.net.pdf.mine.viewmodel.SettingViewModel
import com.veldevel.net.pdf.mine.viewmodel.UserMemberCenterViewModel
import com.veldevel.net.pdf.splash.viewmodel.SplashViewModel

import org.koin.dsl.module.Module
import org.koin.dsl.module.module

/**
 * 使用ViewModelModule组织ViewModel的创建
 * factory<T>() 就相当于 每次调用 factory() 都会新建一个实例
 */
val viewModelModule: Module = module {
    // MVVM Splash ViewModel
    factory { SplashViewModel() }

    // MVVM main ViewModel
    factory { MainViewModel() }

    // GuidePage ViewModel
    factory { GuidePageViewModel() }

    //light tab1 ViewModel
    factory { TabOneViewModel() }
    //light tab2 ViewModel
    factory { TabTwoViewModel() }
    //light tab3 ViewModel
    factory { TabThreeViewModel() }

    //MVVM Home
    factory { HomeViewModel() }
    //MVVM Mine
    factory { MineViewModel() }
    //MVVM 查看文件
    factory { AllFileViewModel() }

    /**
     * MVVM 查看文件 都有哪些分类
     */
    factory { AppInFileViewModel() }
    // Like its neighbours, this constructor takes no arguments, so Koin resolves nothing else when
    // building it. A constructor parameter added later would need a get() call inside this lambda.
    factory { WechatFileViewModel() }
    // Two callers that both request this type each receive their own instance, since factory skips
    // Koin's cache.
    factory { QQFileViewModel() }

    //MVVM 搜索
    factory { SearchViewModel() }

    //MVVM 多P 合并 分割 旋转
    factory { BatchManagerViewModel() }

    //MVVM P-Merge混合
    factory { PDFMergeViewModel() }

    //MVVM 自定义分割
    factory { PDFSplitCustomViewModel() }

    //MVVM PDF旋转
    factory { PDFRotateViewModel() }

    //MVVM 查看文档 显示所有文档格式
    factory { DocsAllViewModel() }

    // Lookups are keyed by class type, so whatever asks Koin for DocsFloderViewModel receives the
    // object this lambda returns.
    factory { DocsFloderViewModel() }

    //MVVM 查看文档 _显示PDF
    factory { DocsPDFViewModel() }
    //MVVM 查看文档 _显示Word
    factory { DocsWordViewModel() }
    //MVVM 查看文档 _显示EXCEL
    factory { DocsExcelViewModel() }
    //MVVM 查看文档 _显示ppt
    factory { DocsPPTViewModel() }
    //MVVM 查看文档 _显示图片
    factory { DocsPicViewModel() }
    // Follows the same pattern as the other document-type entries: a new instance per request and
    // no shared state.
    factory { DocsTxTViewModel() }
    //MVVM 查看文档 _显示WEB
    factory { DocsWebViewModel() }
    //MVVM 查看文档 _显示CAD
    factory { DocsCADViewModel() }

    //MVVM 最近打开
    factory { TabRecentlyViewModel() }
    //MVVM 收藏
    factory { TabFavoritesViewModel() }

    // Sits outside the commented groups above, but it resolves exactly like every other factory
    // here.
    factory { FileMoveViewModel() }

    //MVVM 设置
    factory { SettingViewModel() }
    //MVVM 会员中心
    factory { UserMemberCenterViewModel() }
    //MVVM 积分明细
    factory { ScoreDetailViewModel() }
    //MVVM 分享好友
    factory { ShareFriendViewModel() }
    //MVVM 积分商城
    factory { IntegralProductViewModel() }


}

/**
 * Contains no definitions, so loading it adds nothing Koin can resolve.
 */
val localModule: Module = module {

}

/**
 * Also empty. A request for a type that no loaded module defines fails when get() is called.
 */
val remoteModule: Module = module {

}

/**
 * Empty as well. It takes part in appModule but contributes no definitions.
 */
val repoModule: Module = module {

}

/**
 * Lists the modules in one value so that a single load call registers them all. Only
 * viewModelModule currently contributes definitions, and remoteModule is placed after repoModule,
 * the reverse of their declaration order.
 */
val appModule: List<Module> = listOf(viewModelModule, localModule, repoModule, remoteModule)
