/*
 * Shows one product's detail screen. onCreateView starts a product request; the reply's data
 * object is parsed by Gson into a ProductDescModel, which fills the title, prices, stock, image
 * pager, option pickers, discounts, similar items, description and specifications. Each option
 * picker (color, radio, checkbox and content lists, plus the unit and case spinners) writes its
 * choice into addcartparams under the option's id and records the latest pick in optid and
 * optvalueid, which add-to-cart checks before addInCart sends the map. showProgress switches
 * between the loading view and the content, and blocks touches on the host while loading. The host
 * activity is cast to ToolbarTitleListener, DynamicToolbar and Home, so it must implement all
 * three for these paths to run.
 */
package com.dravitec.supplyapply.ui.product

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionInflater

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.button.MaterialButton
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.DynamicToolbar
import com.dravitec.supplyapply.Home
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.ToolbarTitleListener
import com.dravitec.supplyapply.model.ProductDescModel
import com.dravitec.supplyapply.model.ProductOption
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import com.dravitec.supplyapply.stuff.image_stuff.Customviewpager
import com.dravitec.supplyapply.stuff.image_stuff.ImageFullView
import com.dravitec.supplyapply.stuff.image_stuff.ImagePageAdaptor
import com.dravitec.supplyapply.stuff.image_stuff.ZoomOutPageTransformer

import org.json.JSONException
import org.json.JSONObject

class ProductFragment : Fragment() {

    companion object {
        /**
         * The new fragment has no arguments bundle, so the arguments block in onCreateView is
         * skipped and neither the title nor the status bar color is updated unless a caller sets
         * arguments itself.
         */
        fun newInstance() = ProductFragment()
        /**
         * Serves as the log tag and as the Volley tag set on the product request, so the request
         * can be matched by this value in the shared queue.
         */
        const val TAG = "FinalProduct"
    }

    /**
     * Only its _text LiveData is used here. The observer registered in onCreateView copies every
     * new value into txt_pderror, so error and server messages reach the screen by assigning _text
     * rather than by setting the TextView.
     */
    private lateinit var viewModel: ProductViewModel
    /**
     * Quantity shown in pdesc_qtyupdate and sent to addInCart as a string. It starts at 1, the
     * decrease button never takes it below 1, and the increase button has no upper bound.
     */
    private var pdescqty = 1

    /**
     * Each of these adapters is replaced whenever a matching option is bound. optionTypeAdaptor is
     * shared by the radio, checkbox and "Product content" lists, so after the options loop it
     * refers to the last of those lists that was built.
     */
    private var optionTypeAdaptor: OptionTypeAdaptor? = null
    private var optionDropdownTypeAdaptor: OptionDropdownAdapter? = null
    private var optionsColorAdaptor: OptionsColorAdaptor? = null
    /**
     * Assigned only when the product has similar products, so it must not be read before that
     * branch runs.
     */
    private lateinit var viewAdapter: SimilarAdapter


    private var finalcatname : String? = null
    /**
     * Read from the arguments with "" as the default, and in this class it appears only in the
     * response log line.
     */
    var finalcatid : String? = null
    /**
     * Holds the parsed product and stays null until a successful reply with a data object arrives.
     * The wishlist handler checks it for null first, and the add-to-cart handler runs inside a try
     * that turns any exception into a toast.
     */
    var productList : ProductDescModel? = null
    /**
     * Each click on pdesc_BycasePc flips this flag. When it is true, the click switches the label
     * and top icon to by-piece; when it is false, the click switches them back to by_case_set. It
     * changes only that toggle's look and is not sent with the cart request.
     */
    private var byview = true

    var attachedContext: Context? = null
    /**
     * attachedContext is kept from attach and used for the recycler layout managers.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }
    /**
     * This map lives for the whole fragment. Option entries keyed "option[<productOptionId>]"
     * collect as the user picks values, and addInCart writes customer_id, product_id and quantity
     * into the same map before each cart request.
     */
    var addcartparams = HashMap<String, String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This move transition lasts only until onCreateView runs, where
        // sharedElementEnterTransition is replaced by a ChangeBounds.
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(android.R.transition.move)

    }
    /**
     * Spinner entries for the unit option, formatted as "name - (prefixprice)". For example, a
     * value "Box" with prefix "+" and price "12.00" becomes "Box - (+12.00)". Once values exist,
     * "Please Select" is inserted at index 0, so spinner position p maps to option value p - 1.
     */
    var unitList = ArrayList<String>()
    /**
     * optid and optvalueid hold only the most recent pick from any picker. Every earlier pick
     * stays in addcartparams. Add-to-cart requires both to be non-empty when the product has
     * options.
     */
    var optid:String? = null
    var optvalueid:String? = null
    /**
     * Entries for every select-type option that is not taken as the unit option. All such options
     * append to this one list, and it backs the case spinner.
     */
    var caseList = ArrayList<String>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val enterBounds = ChangeBounds()
        // ChangeBounds durations are in milliseconds, so shared elements move over 750 ms both
        // when entering and when returning.
        enterBounds.duration = 750
        sharedElementEnterTransition = enterBounds
        val returnBounds = ChangeBounds()
        returnBounds.duration = 750
        sharedElementReturnTransition = returnBounds
        val root: View = inflater.inflate(R.layout.product_fragment, container, false)
        // The ViewModel is scoped to this fragment, so _text survives a configuration change while
        // the fragment instance lives.
        viewModel =
            ViewModelProvider(this).get(ProductViewModel::class.java)





        // Observing with viewLifecycleOwner stops the updates when the view is destroyed, even if
        // the fragment itself lives on.
        viewModel._text.observe(viewLifecycleOwner, Observer {
            root.findViewById<TextView>(R.id.txt_pderror).text = it
        })
        // --------- getting intent data ------------------
        arguments?.let {
            // Runs only when the fragment was given an arguments bundle. It reads the id, pushes
            // finalcatname to the host as the toolbar title, and sets the status bar color.
            finalcatid = it.getString("finalcatid","")
            (activity as ToolbarTitleListener).updateTitle(it.getString("finalcatname",""))
            // A non-empty Config.mColorBar is passed through as the status bar color, and
            // otherwise an empty string is passed. The !! means a null value throws here, inside
            // onCreateView and outside the try below.
            if(Config.mColorBar!!.length > 0){
                (activity as DynamicToolbar).updateStatusBarColor(Config.mColorBar!!,true)
            }else{
                (activity as DynamicToolbar).updateStatusBarColor("",true)
            }
        }
        // get product
        try {
            // The stored user id is copied into Config.custid for later requests. When it is null,
            // a toast is the only reaction, and the product request is still sent.
            val userId = SupplyApplyPref.GETUSERID()
            if (userId != null) {
                Config.custid = userId
            }else{
                RootUtil.getInstance().ABHIToast("Something wrong---- customer id not found ")
            }
            // Loading starts before the request is queued. Both the response listener and the
            // error listener begin by calling showProgress(false, root), so each completed request
            // hides the loader again.
            showProgress(true, root)
            // The endpoint is built from the base address in Config plus this path.
            val apiname = Config.END_POINTS + "product/productdev"
            // Request a string response from the provided URL.
            val stringRequest = object : ProductDescRequest(this@ProductFragment,apiname,
                Response.Listener<String> { response ->
                    showProgress(false, root)
                    Log.d(TAG, "Response is: $apiname $finalcatid $response")
                    try {
                        val jsonObject = JSONObject(response)
                        // success is compared as the string "true". Any other value, including a
                        // missing message key that makes getString throw, leads to the error
                        // branches.
                        if (jsonObject.getString("success") == "true") {
                            // When data is absent or JSON null, nothing is rendered, but the
                            // success branch still sets the message and hides txt_pderror below.
                            if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                                // For a nested object, getString returns its JSON text, which Gson
                                // then parses into the model class.
                                val productModelJsonObj = jsonObject.getString("data")
                                productList =
                                    GsonBuilder()
                                        .serializeNulls()
                                        .create()
                                        .fromJson(
                                            productModelJsonObj,
                                            ProductDescModel::class.java
                                        )
                                if (productList != null) {
                                    root.findViewById<TextView>(R.id.pdesc_title).text =
                                        productList!!.name
                                    // Two pieces of text share one line break. For example, model
                                    // "A12" and bin "7" give "Product Code A12" on the first line
                                    // and "Bin No : 7" on the second.
                                    root.findViewById<TextView>(R.id.pdesc_model).text =
                                        "Product Code ${productList!!.model}\n"+"Bin No : "+productList!!.bin
                                    // A special price counts only when it is non-empty and not the
                                    // word "false" in any case. It then replaces the per-piece
                                    // price, and the case price gets a strike-through flag that
                                    // stays when the case price text is set just after.
                                    if (!TextUtils.isEmpty(productList!!.special)) {
                                        if (!productList!!.special?.equals("false", true)!!) {
                                            root.findViewById<TextView>(R.id.pdesc_pricepc).text =
                                                productList!!.special

                                            val pdesc_pricecase =
                                                root.findViewById<AppCompatTextView>(R.id.pdesc_pricecase)
                                            pdesc_pricecase.setPaintFlags(
                                                pdesc_pricecase.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG
                                            )
                                        }
                                    }
                                    // The case price is written after the special-price check, so
                                    // it always shows the regular price, struck through when a
                                    // special exists. The options loop below may overwrite it with
                                    // a by-case price.
                                    root.findViewById<AppCompatTextView>(R.id.pdesc_pricecase).text =
                                        productList!!.price
                                    root.findViewById<TextView>(R.id.pdesc_stock).text =
                                        productList!!.stock

                                    // The wishlist icon starts out matching onWishList from the
                                    // reply; wishListAdd later changes it from the add reply.
                                    if (productList!!.onWishList ){
                                        root.findViewById<AppCompatImageView>(R.id.pdesc_wishlist).setBackgroundResource(
                                            R.drawable.ic_added_wishlist)
                                    }else{
                                        root.findViewById<AppCompatImageView>(R.id.pdesc_wishlist).setBackgroundResource(
                                            R.drawable.ic_wishlist_empty)
                                    }


                                    val thumbs: MutableList<String?> = ArrayList()
                                    val popups: MutableList<String?> = ArrayList()
                                    // thumbs and popups stay index-aligned. Thumbs feed the
                                    // pager, and popups go to the full-screen view.
                                    if (!productList!!.images.isNullOrEmpty()) {
                                        // Each image adds one thumb and one popup, so position n
                                        // in the pager matches entry n of popups.
                                        for (image in productList!!.images!!){
                                            thumbs.add(image.thumb)
                                            popups.add(image.popup)
                                        }
                                        // The pager gets its adapter and zoom-out page transformer
                                        // only when the product has images.
                                        root.findViewById<Customviewpager>(R.id.pdesc_images).also {
                                            val adaptor = ImagePageAdaptor(context, thumbs)
                                            it.setPageTransformer(true, ZoomOutPageTransformer())
                                            it.adapter = adaptor
                                            // A tap opens ImageFullView with the popup list, the
                                            // product name and the model. It uses a scene
                                            // transition that shares pdesc_images under the given
                                            // transition name, so the matching view in
                                            // ImageFullView must use the same name.
                                            it.setOnItemClickListener { position ->
                                                val pdesc_images = root.findViewById<View>(R.id.pdesc_images)
                                                val intent = Intent(requireContext(),
                                                    ImageFullView::class.java)
                                                // popups is an ArrayList at runtime, so the cast to
                                                // ArrayList<String> succeeds; generic types are not
                                                // checked at runtime.
                                                intent.putStringArrayListExtra("imagelist",popups as ArrayList<String>?)
                                                intent.putExtra("ptitle",productList!!.name)
                                                intent.putExtra("pmodel",productList!!.model)
                                                startActivity(intent,
                                                    ActivityOptions.makeSceneTransitionAnimation(
                                                        requireActivity(), pdesc_images, "robotdeal"
                                                    ).toBundle())
                                            }
                                        }
                                    }

                                    // Both checks must pass for the options section to stay
                                    // visible. Otherwise the two else branches below hide the
                                    // toggle, the options block and the dropdown row.
                                    if (productList!!.optionsAvailable == true) {
                                        if (productList!!.options.isNotEmpty()) {
                                            // unitOption and caseOption remember which select
                                            // options back the two spinners, so the spinner
                                            // listeners can map a position back to a value id.
                                            var unitOption: ProductOption? = null
                                            var caseOption: ProductOption? = null
                                            var byPieceOrCase = false
                                            for (option in productList!!.options){
                                                var isUnit = false
                                                // The first select-type option seen while unitList
                                                // is empty becomes the unit option, and later select
                                                // options feed caseList. For example, options
                                                // [select "Unit", select "Case"] put Unit's values
                                                // in the unit spinner and Case's values in the case
                                                // spinner.
                                                if (option.type.equals(getString(R.string.select),true) && unitList.isEmpty()){
                                                    isUnit = true
                                                    unitOption = option
                                                }
                                                // For by-piece and by-case options, each value
                                                // overwrites the same price view, so the last
                                                // value's price and name are what remains. For
                                                // example, values 1.50/Each then 2.00/Pack leave
                                                // "2.00" and "/Pack" shown.
                                                for(proOptValue in option.productOptionValue){
                                                    if (option.name == getString(R.string.by_piece)){
                                                        root.findViewById<TextView>(R.id.pdesc_pricepc).text = RootUtil.getInstance().fromHtml("CDN&nbsp;<font color='#F2A7BB'><big><b>${proOptValue.price}</b></big></font>&nbsp;/${proOptValue.name}") }
                                                    else if (option.name == getString(R.string.by_case))
                                                    { root.findViewById<AppCompatTextView>(R.id.pdesc_pricecase).text = RootUtil.getInstance().fromHtml("CDN&nbsp;<font color='#F2A7BB'><big><b>${proOptValue.price}</b></big></font>&nbsp;/${proOptValue.name}")

                                                    }
                                                    // Only select-type options feed the spinner lists,
                                                    // and isUnit, fixed before this inner loop, decides
                                                    // which list gets each label.
                                                    if (option.type.equals(getString(R.string.select),true)){
                                                        if (isUnit){
                                                            unitList.add("${proOptValue.name} - (${proOptValue.pricePrefix}${proOptValue.price})")
                                                        }else{
                                                            caseList.add("${proOptValue.name} - (${proOptValue.pricePrefix}${proOptValue.price})")
                                                        }
                                                    }
                                                }
                                                // The by-case/by-piece toggle shows once any option
                                                // is by-piece or by-case, and a later option does
                                                // not hide it again.
                                                if (option.name == getString(R.string.by_piece) || option.name == getString(R.string.by_case))
                                                { byPieceOrCase = true
                                                  root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc).visibility = View.VISIBLE}
                                                else if (!byPieceOrCase)
                                                { root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc).visibility = View.GONE}



                                                // An option counts as a color when its name is
                                                // "Color" in any case or when isColor is the string
                                                // "1". Its values go into a horizontal list whose
                                                // taps record the chosen value id.
                                                if ("Color".equals(option.name,true) || option.isColor == "1"){
                                                    root.findViewById<TextView>(R.id.pdesc_color_title).visibility = View.VISIBLE
                                                    root.findViewById<TextView>(R.id.pdesc_color_title).text = option.name

                                                    root.findViewById<RecyclerView>(R.id.pdesc_color_recycler).also {
                                                        // The layout manager uses the context kept in
                                                        // onAttach, so it needs the fragment to be attached
                                                        // when the response arrives.
                                                        it.layoutManager = LinearLayoutManager(attachedContext,LinearLayoutManager.HORIZONTAL,false)
                                                        it.itemAnimator = DefaultItemAnimator()
                                                        optionsColorAdaptor =
                                                            OptionsColorAdaptor()
                                                        it.adapter = optionsColorAdaptor
                                                        // The values are handed over with the type label
                                                        // "Color". Each tap calls the listener below with
                                                        // the tapped productOptionValueId.
                                                        optionsColorAdaptor!!.submitOptions(option.productOptionValue,"Color")
                                                        // Click on option
                                                        optionsColorAdaptor!!.setOnItemClick { productOptionValueId ->
                                                            addcartparams.put(
                                                                "option["+option.productOptionId+"]",
                                                                productOptionValueId
                                                            )
                                                            optid =option.productOptionId
                                                            optvalueid = productOptionValueId
                                                        }
                                                    }
                                                }



                                                // check condition for radio button
                                                if ("radio".equals(option.type,true)){
                                                    root.findViewById<TextView>(R.id.pdesc_size_title).visibility = View.VISIBLE
                                                    root.findViewById<TextView>(R.id.pdesc_size_title).text = option.name

                                                    root.findViewById<RecyclerView>(R.id.pdesc_size_recycler).also {
                                                        it.layoutManager = LinearLayoutManager(attachedContext,LinearLayoutManager.HORIZONTAL,false)
                                                        it.itemAnimator = DefaultItemAnimator()
                                                        optionTypeAdaptor =
                                                            OptionTypeAdaptor()
                                                        it.adapter = optionTypeAdaptor
                                                        optionTypeAdaptor!!.SetOptionsType(option.productOptionValue,option.type)
                                                        // Click on option
                                                        optionTypeAdaptor!!.setOnItemClick { productOptionValueId ->
                                                            addcartparams.put(
                                                                "option["+option.productOptionId+"]",
                                                                productOptionValueId
                                                            )
                                                            optid =option.productOptionId
                                                            optvalueid = productOptionValueId
                                                        }
                                                    }



                                                }
                                                // check condition for checkbox
                                                if ("checkbox".equals(option.type,true)){
                                                    root.findViewById<TextView>(R.id.pdesc_checkbox_title).visibility = View.VISIBLE
                                                    root.findViewById<TextView>(R.id.pdesc_checkbox_title).text = option.name

                                                    root.findViewById<RecyclerView>(R.id.pdesc_checkbox_recycler).also {
                                                        it.itemAnimator = DefaultItemAnimator()
                                                        it.setHasFixedSize(true)
                                                          optionTypeAdaptor = OptionTypeAdaptor()
                                                        it.adapter = optionTypeAdaptor
                                                        optionTypeAdaptor!!.SetOptionsType(option.productOptionValue,option.type)
                                                        // Click on option
                                                        optionTypeAdaptor!!.setOnItemClick { productOptionValueId ->

                                                            addcartparams.put(
                                                                "option["+option.productOptionId+"]",
                                                                productOptionValueId
                                                            )
                                                            optid =option.productOptionId
                                                            optvalueid = productOptionValueId
                                                        }
                                                    }



                                                }

                                                // A "Product content" option reuses the checkbox
                                                // title and recycler. When an option is both a
                                                // checkbox type and named this way, this second
                                                // binding replaces the one just made.
                                                if ("Product content".equals(option.name,true)){
                                                    root.findViewById<TextView>(R.id.pdesc_checkbox_title).visibility = View.VISIBLE
                                                    root.findViewById<TextView>(R.id.pdesc_checkbox_title).text = option.name

                                                    root.findViewById<RecyclerView>(R.id.pdesc_checkbox_recycler).also {
                                                        it.itemAnimator = DefaultItemAnimator()
                                                        it.setHasFixedSize(true)
                                                        optionTypeAdaptor = OptionTypeAdaptor()
                                                        it.adapter = optionTypeAdaptor
                                                        optionTypeAdaptor!!.SetOptionsType(option.productOptionValue,option.type)
                                                        // Click on option
                                                        optionTypeAdaptor!!.setOnItemClick { productOptionValueId ->

                                                            addcartparams.put(
                                                                "option["+option.productOptionId+"]",
                                                                productOptionValueId
                                                            )
                                                            optid =option.productOptionId
                                                            optvalueid = productOptionValueId
                                                        }
                                                    }



                                                }


                                                // Only for the unit option, so the placeholder is
                                                // added once: the unit row appears only when at least
                                                // one unit value was collected. Otherwise a toast
                                                // reports that the list is empty.
                                                if (isUnit){
                                                    if (unitList.isNotEmpty()){
                                                        // Here view is the fragment's created view, which
                                                        // this callback can use because responses are
                                                        // handled after onCreateView has returned.
                                                        view!!.findViewById<LinearLayoutCompat>(R.id.ll_lay_unit).visibility = View.VISIBLE
                                                        // The placeholder is inserted after the values are
                                                        // collected, which is why the spinner listener
                                                        // subtracts 1 from the position.
                                                        unitList.add(0,"Please Select")
                                                        // The adapter is built directly on unitList, so it
                                                        // shows the list's contents, placeholder included.
                                                        view!!.findViewById<AppCompatSpinner>(R.id.unit_spinner).adapter = object : ArrayAdapter<String>(
                                                            requireContext(),
                                                            R.layout.spinner_item,
                                                            unitList
                                                        ) {}
                                                    }else{
                                                        RootUtil.getInstance().ABHIToast("unit list not found")
                                                    }
                                                }
                                                // A spinner holds a single item-selected listener,
                                                // so this call, made once per option, replaces the
                                                // previous one. The listener that stays reads the
                                                // unit option kept above.
                                                view!!.findViewById<AppCompatSpinner>(R.id.unit_spinner).setOnItemSelectedListener(object :AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener{
                                                    override fun onItemClick(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                                                        if (p2 !=0){
                                                            val selectedValue = view!!.findViewById<AppCompatSpinner>(R.id.unit_spinner).selectedItem.toString()
                                                            RootUtil.getInstance().ABHIToast("selected unit : $selectedValue")
                                                        }
                                                    }

                                                    override fun onItemSelected(
                                                        p0: AdapterView<*>?,
                                                        p1: View?,
                                                        pos: Int,
                                                        p3: Long
                                                    ) {
                                                        // Position 0 is the placeholder and is ignored. For
                                                        // example, picking position 2 selects value index 1
                                                        // of the unit option.
                                                        if (pos !=0){
                                                            try {
                                                                // This check guards against an empty list; when it
                                                                // is empty, a toast is shown and nothing is
                                                                // recorded.
                                                                if (unitList.isNotEmpty()
                                                                ) {
                                                                    // Positions are read against the values of the
                                                                    // unit option that the loop above flagged.
                                                                    val optVal =
                                                                        unitOption!!.productOptionValue.get(pos-1)
                                                                    // The pick is stored under
                                                                    // "option[<productOptionId>]", so choosing again
                                                                    // replaces the earlier unit choice instead of adding
                                                                    // a second entry.
                                                                    addcartparams.put(
                                                                        "option["+unitOption!!.productOptionId+"]",
                                                                        optVal.productOptionValueId
                                                                    )
                                                                    optid =unitOption!!.productOptionId
                                                                    optvalueid = optVal.productOptionValueId
                                                                } else {
                                                                    RootUtil.getInstance()
                                                                        .ABHIToast("Unit id not found or empty")
                                                                }
                                                            } catch (e: Exception) {
                                                                RootUtil.getInstance()
                                                                    .ABHIToast(e.localizedMessage)
                                                            }
                                                        }
                                                    }

                                                    // Shown only when the spinner reports that no item
                                                    // is selected; selecting the placeholder does not
                                                    // reach this method.
                                                    override fun onNothingSelected(p0: AdapterView<*>?) {
                                                        RootUtil.getInstance().ABHIToast("please select unit")
                                                    }
                                                })


                                                // The case spinner is shown once caseList holds
                                                // entries after this option's values were added, and
                                                // this option then becomes caseOption. A "Please
                                                // Select" placeholder is inserted each time this
                                                // branch runs.
                                                if (option.type.equals(getString(R.string.select),true) && caseList.isNotEmpty()){
                                                    view!!.findViewById<LinearLayoutCompat>(R.id.ll_lay_case).visibility = View.VISIBLE
                                                    caseOption = option
                                                    caseList.add(0,"Please Select")
                                                    view!!.findViewById<AppCompatSpinner>(R.id.case_spinner).adapter = object : ArrayAdapter<String>(
                                                        requireContext(),
                                                        R.layout.spinner_item,
                                                        caseList
                                                    ) {}
                                                }
                                                // The same replacement rule applies here. The
                                                // surviving listener reads the case option kept
                                                // above, and p2 - 1 indexes its values because of
                                                // the placeholder at index 0.
                                                view!!.findViewById<AppCompatSpinner>(R.id.case_spinner).setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
                                                    override fun onItemSelected(
                                                        p0: AdapterView<*>?,
                                                        p1: View?,
                                                        p2: Int,
                                                        p3: Long
                                                    ) {
                                                        // Position 0 is the placeholder. For example,
                                                        // position 1 maps to value index 0 of caseOption,
                                                        // and that value id is stored under the case
                                                        // option's key.
                                                        if (p2 !=0){
                                                            try {
                                                                if (caseList.isNotEmpty()
                                                                ) {
                                                                    val optVal =
                                                                        caseOption!!.productOptionValue[p2-1]
                                                                    addcartparams.put(
                                                                        "option["+caseOption!!.productOptionId+"]",
                                                                        optVal.productOptionValueId
                                                                    )
                                                                    optid =caseOption!!.productOptionId
                                                                    optvalueid = optVal.productOptionValueId
                                                                } else {
                                                                    RootUtil.getInstance()
                                                                        .ABHIToast("Case id not found or empty")
                                                                }
                                                            } catch (e: Exception) {
                                                                // Lookup failures are shown as a toast and also
                                                                // printed to the log.
                                                                RootUtil.getInstance()
                                                                    .ABHIToast(e.localizedMessage)
                                                                e.printStackTrace()
                                                            }
                                                        }
                                                    }

                                                    override fun onNothingSelected(p0: AdapterView<*>?) {
                                                        RootUtil.getInstance().ABHIToast("please select case")
                                                    }

                                                })
                                            }
                                        } else {
                                            // Reached when options are flagged available but the
                                            // list is empty. The by-case toggle, the options block
                                            // and the dropdown row are hidden.
                                            root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc).visibility =
                                                View.GONE
                                            root.findViewById<LinearLayout>(R.id.pdesc_alloptions).visibility =
                                                View.GONE
                                            root.findViewById<RelativeLayout>(R.id.ll_lay_dropdown).visibility =
                                                View.GONE
                                        }
                                    } else {
                                        // Products without options hide the same three views, and
                                        // add-to-cart then sends no option pick.
                                        root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc).visibility =
                                            View.GONE
                                        root.findViewById<LinearLayout>(R.id.pdesc_alloptions).visibility =
                                            View.GONE
                                        root.findViewById<RelativeLayout>(R.id.ll_lay_dropdown).visibility =
                                            View.GONE
                                    }

                                    // Each discount becomes a line "quantity or more price"
                                    // followed by a blank line, because both "\n" and appendLine
                                    // add a break. For example, quantity 10 and price "$5" give
                                    // "10 or more $5" and an empty line.
                                    if (!productList!!.discounts.isNullOrEmpty()) {
                                        val sb = StringBuilder()
                                        for (discountModel in productList!!.discounts!!) {
                                            sb.append(
                                                discountModel.quantity.toString() + " or more " + discountModel.price
                                            )
                                            sb.append("\n")
                                            sb.appendLine()
                                        }
                                        root.findViewById<TextView>(R.id.pdesc_discount).visibility =
                                            View.VISIBLE
                                        root.findViewById<TextView>(R.id.pdesc_discount).text =
                                            sb.toString()
                                    } else {
                                        root.findViewById<TextView>(R.id.pdesc_discount).visibility =
                                            View.GONE
                                    }
                                    // The label and the list are shown only when the product has
                                    // similar products; otherwise both are hidden.
                                    if (!productList!!.similarProducts.isNullOrEmpty()) {
                                        root.findViewById<TextView>(R.id.similiar_inst).visibility = View.VISIBLE
                                        root.findViewById<RecyclerView>(R.id.similiar_recycler).visibility =
                                            View.VISIBLE
                                        root.findViewById<RecyclerView>(R.id.similiar_recycler).also {
                                            it.setItemAnimator(DefaultItemAnimator())
                                            it.setHasFixedSize(true)
                                            // Adapter
                                            viewAdapter = SimilarAdapter()

                                            it.adapter = viewAdapter
                                            // Each pass hands the adapter a one-item list,
                                            // attaches a new start-gravity snap helper to the same
                                            // recycler, and refreshes the adapter. What stays in
                                            // the list after several passes depends on how
                                            // similarList handles repeated calls.
                                            for (similarProduct in productList!!.similarProducts!!) {
                                                viewAdapter.similarList(listOf(similarProduct))
                                                val gravitySnapHelper =
                                                    GravitySnapHelper(Gravity.START)
                                                gravitySnapHelper.attachToRecyclerView(
                                                    root.findViewById<RecyclerView>(
                                                        R.id.similiar_recycler
                                                    )
                                                )
                                                viewAdapter.notifyDataSetChanged()
                                            }
                                        }

                                    } else {
                                        root.findViewById<TextView>(R.id.similiar_inst).visibility = View.GONE
                                        root.findViewById<RecyclerView>(R.id.similiar_recycler).visibility =
                                            View.GONE
                                    }
                                    // The description is treated as HTML through fromHtml. The
                                    // title stays visible so that tapping it, handled below, can
                                    // show or hide pdesc_uselist.
                                    if(productList!!.description.isNotEmpty()){
                                        root.findViewById<TextView>(R.id.pdesc_detailTitle).visibility = View.VISIBLE
                                        root.findViewById<TextView>(R.id.pdesc_uselist).text = RootUtil.getInstance().fromHtml(productList!!.description)
                                    }else{
                                        root.findViewById<TextView>(R.id.pdesc_detailTitle).visibility = View.GONE
                                    }
                                    // The text starts with two line breaks. Each specification
                                    // name and each "attribute: text" line is followed by a blank
                                    // line. For example, a group "Size" with attribute Width "10
                                    // cm" gives "Size", a blank line, "Width: 10 cm" and a blank
                                    // line. attribute!! throws when a group has no attribute list.
                                    if (!productList!!.specifications.isNullOrEmpty()){

                                        root.findViewById<TextView>(R.id.pdesc_specTitle).visibility = View.VISIBLE

                                        //Specifications
                                        val sb = StringBuilder()
                                        sb.append("\n");
                                        sb.appendLine()
                                        for (specificationModel in productList!!.specifications!!) {
                                            sb.append(specificationModel.name)
                                            sb.append("\n")
                                            sb.appendLine()
                                            for (attributeModel in specificationModel.attribute!!) {
                                                sb.append(attributeModel.name)
                                                sb.append(":")
                                                sb.append(" " + attributeModel.text)
                                                sb.append("\n")
                                                sb.appendLine()
                                            }
                                        }
                                        root.findViewById<TextView>(R.id.pdesc_specification).text =
                                            sb.toString()
                                    }else{
                                        root.findViewById<TextView>(R.id.pdesc_specTitle).visibility = View.GONE
                                    }
                                }

                            }
                            // On success the server message is still sent to _text, but the error
                            // view is hidden, so the message is not seen.
                            viewModel._text.value = jsonObject.getString("message")
                            root.findViewById<TextView>(R.id.txt_pderror).visibility = View.GONE
                        } else {
                            RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                            showProgress(false, root)
                            viewModel._text.value = jsonObject.getString("message")
                            root.findViewById<TextView>(R.id.txt_pderror).visibility = View.VISIBLE
                        }
                    } catch (e: JsonParseException) {
                        showProgress(false, root)
                        viewModel._text.value = e.localizedMessage
                        root.findViewById<TextView>(R.id.txt_pderror).visibility = View.VISIBLE
                    } catch (e: JSONException) {
                        showProgress(false, root)
                        viewModel._text.value = e.localizedMessage
                        root.findViewById<TextView>(R.id.txt_pderror).visibility = View.VISIBLE
                    }
                },
                Response.ErrorListener { t ->
                    showProgress(false, root)
                    viewModel._text.value = t.message +""
                    root.findViewById<TextView>(R.id.txt_pderror).visibility = View.VISIBLE
                }) {}
            // Set the tag on the request.
            stringRequest.retryPolicy =
                DefaultRetryPolicy(
                    9000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
            stringRequest.tag = TAG

            // The request goes onto the queue held by the application singleton; the listeners run
            // when it completes.
            SupplyApply.getInstance().addToRequestQueue(stringRequest)

        } catch (e: Exception) {
            // An exception while building or queuing the request is only printed.
            // showProgress(true) has already run by then, so the loader stays up.
            e.printStackTrace()
        }

        // Tapping the title shows or hides the description body, whatever state the body was in.
        root.findViewById<TextView>(R.id.pdesc_detailTitle).setOnClickListener {
            if(root.findViewById<TextView>(R.id.pdesc_uselist).visibility == View.VISIBLE){
                root.findViewById<TextView>(R.id.pdesc_uselist).visibility = View.GONE
            }else{
                root.findViewById<TextView>(R.id.pdesc_uselist).visibility = View.VISIBLE
            }
        }
        // The specifications title toggles its body the same way.
        root.findViewById<TextView>(R.id.pdesc_specTitle).setOnClickListener {
            if(root.findViewById<TextView>(R.id.pdesc_specification).visibility == View.VISIBLE){
                root.findViewById<TextView>(R.id.pdesc_specification).visibility = View.GONE
            }else{
                root.findViewById<TextView>(R.id.pdesc_specification).visibility = View.VISIBLE
            }
        }
        // The count stops at 1. For example, 3 becomes 2, and 1 stays 1; the display is refreshed
        // on every tap.
        root.findViewById<TextView>(R.id.pdesc_decrease).setOnClickListener {
            if(pdescqty > 1 && pdescqty != 0)
            {
                pdescqty--
            }
            root.findViewById<TextView>(R.id.pdesc_qtyupdate).text = pdescqty.toString()

        }
        root.findViewById<TextView>(R.id.pdesc_increase).setOnClickListener {
            pdescqty++
            root.findViewById<TextView>(R.id.pdesc_qtyupdate).text = pdescqty.toString()
        }

        // Clearing the text before setting the new label has no visible effect of its own. The
        // flag flip and the top icon decide which label the next tap shows.
        root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc).setOnClickListener {
            if(byview){
                root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc).text = ""
                root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc).text = getString(R.string.by_piece)
                byview = false
                root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc).setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_by_piece, 0, 0)
            }else{
                root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc).text = ""
                root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc).text = getString(R.string.by_case_set)
                byview = true
                root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc).setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_by_case, 0, 0)
            }
        }
        // Guests get the Home popup. A product whose quantity is "0" gets an out-of-stock toast. A
        // product with options needs a recorded pick in optid and optvalueid, and a product
        // without options is sent with empty option strings. For example, with options available
        // and nothing picked, only the "Please select" toast appears.
        root.findViewById<MaterialButton>(R.id.pdesc_addtocart).setOnClickListener {
            try {
                if (SupplyApplyPref.GETUSERID() == null)
                {
                    (activity as Home).GuestPopUp()
                }else{
                    if (productList!!.quantity.equals("0")) {
                        RootUtil.getInstance().ABHIToast("Out of Stock!, Product is not available.")
                    }else if(productList!= null) {
                        if (productList!!.optionsAvailable) {
                            if (!optid.isNullOrEmpty() && !optvalueid.isNullOrEmpty()){
                                addInCart(productList!!.productId, pdescqty.toString(),optid!!, optvalueid!!)
                            }else{
                                RootUtil.getInstance().ABHIToast("Please select product options to add into cart.")

                            }
                        }else{
                            addInCart(productList!!.productId, pdescqty.toString(),"","")
                        }
                    }else {
                        addInCart(productList!!.productId, pdescqty.toString(),"","")
                    }
                }
            }catch (e:Exception){
                // Exceptions from any step are printed and their message is shown as a toast, so a
                // tap never crashes the screen.
                e.printStackTrace()
                RootUtil.getInstance().ABHIToast("${e.message}")
            }
        }
        // A tap before the product has loaded shows a toast; after loading it sends the product id
        // to wishListAdd.
        root.findViewById<AppCompatImageView>(R.id.pdesc_wishlist).setOnClickListener {
          try {
              if (productList!=null){
                  wishListAdd(productList!!.productId, root)
              }else{
                  RootUtil.getInstance().ABHIToast("Something wrong.. product id null..")
              }
          }catch (e:Exception){
              e.printStackTrace()
          }

        }
        return root
    }

    /**
     * While status is true, touches are blocked on the host and the loader replaces the content;
     * false reverses both. The end listeners set the final visibility again after the 200 ms alpha
     * fade, and each setListener call replaces the animator's previous listener.
     */
    private fun showProgress(status: Boolean, root: View) {
        (activity as DynamicToolbar).blockTouch(status)
        val shortAnimationDuration: Int = 200
// On Lollipop and above, fade between the content and the progress view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            root.findViewById<ConstraintLayout>(R.id.productdetailcontainer).visibility =
                if (status) View.GONE else View.VISIBLE
            root.findViewById<ConstraintLayout>(R.id.productdetailcontainer).animate()
                .setDuration(shortAnimationDuration.toLong())
                .alpha((if (status) 0 else 1).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        root.findViewById<ConstraintLayout>(R.id.productdetailcontainer).visibility =
                            if (status) View.GONE else View.VISIBLE
                    }
                })
            root.findViewById<View>(R.id.productdetailloading).visibility =
                if (status) View.VISIBLE else View.GONE
            root.findViewById<View>(R.id.productdetailloading).animate()
                .setDuration(shortAnimationDuration.toLong())
                .alpha((if (status) 1 else 0).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        root.findViewById<View>(R.id.productdetailloading).visibility =
                            if (status) View.VISIBLE else View.GONE
                    }
                })


        } else {
// Otherwise simply show and hide the relevant UI components.
            root.findViewById<View>(R.id.productdetailloading).visibility =
                if (status) View.VISIBLE else View.GONE
            root.findViewById<ConstraintLayout>(R.id.productdetailcontainer).visibility =
                if (status) View.GONE else View.VISIBLE
        }
    }
    /**
     * Needs a stored user id; otherwise the guest popup is shown. It always calls the add endpoint
     * and sets the icon from the reply: filled on success, empty on any other answer. The server
     * message is toasted in both cases.
     */
    fun wishListAdd(proid:String, view: View){
        if (SupplyApplyPref.GETUSERID() != null) {
            val customerId = SupplyApplyPref.GETUSERID()
            val apiname = Config.END_POINTS + "wishlist/add"
            val stringRequest = object : WishlistRequest(
                proid,
                customerId,
                apiname,
                Response.Listener<String> { response ->
                    try {
                        val jsonObject = JSONObject(response)
                        if(jsonObject.getString("success") == "true"){
                            view.findViewById<AppCompatImageView>(R.id.pdesc_wishlist).setBackgroundResource(R.drawable.ic_added_wishlist)
                            RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                        }else{
                            view.findViewById<AppCompatImageView>(R.id.pdesc_wishlist).setBackgroundResource(R.drawable.ic_wishlist_empty)
                            RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                        }
                    } catch (e: JSONException) {
                        RootUtil.getInstance().ABHIToast(e.localizedMessage)
                    }
                },
                Response.ErrorListener { error ->
                    RootUtil.getInstance().ABHIToast(error.toString())
                }) {}
            // Uses the same 9-second timeout and default retry settings as the product request.
            stringRequest.retryPolicy =
                DefaultRetryPolicy(
                    9000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
            SupplyApply.getInstance().addToRequestQueue(stringRequest)
        } else {
            (activity as Home).GuestPopUp()
        }
    }
    /**
     * Writes customer_id, product_id and quantity into addcartparams, overwriting the values from
     * the previous call, so the map carries these three plus every option picked since the screen
     * loaded. It then queues an AddCartRequest built with this fragment. Guests get the Home popup
     * instead.
     */
    private fun addInCart(proid: String, pqty: String, pbyoptionsid: String, pbyoptionsvalueid: String) {
        if (SupplyApplyPref.GETUSERID() != null) {
            val customerId = SupplyApplyPref.GETUSERID()
            addcartparams["customer_id"] = customerId
            addcartparams["product_id"] = proid
            addcartparams["quantity"] = pqty
            Log.d(TAG, "detail cart: $addcartparams")
            val apiname = Config.END_POINTS + "cart/add"

            // Request a string response from the provided URL.
            val stringRequest =
                object : AddCartRequest(this@ProductFragment,apiname,
                    Response.Listener<String> { response ->
                        try {
                            Log.d(TAG, "detail cart: $response")
                            val jsonObject = JSONObject(response)
                            // On success the message is toasted and the host's cart counter is
                            // refreshed. A host that is not Home throws in the cast, which is
                            // caught and printed.
                            if (jsonObject.getString("success") == "true") {
                                RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                                try{
                                    (activity as Home).CartCounter()
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }

                            } else {
                                RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                            }
                        } catch (e: JSONException) {
                            // A reply that is not valid JSON shows the parse error as a toast and
                            // prints it.
                            RootUtil.getInstance().ABHIToast(e.localizedMessage)
                            e.printStackTrace()
                        }
                    },
                    Response.ErrorListener { error ->
                        RootUtil.getInstance().ABHIToast(error.toString())
                    }) {}
            // Same 9-second timeout and default retry settings as the other requests.
            stringRequest.retryPolicy =
                DefaultRetryPolicy(
                    9000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
            SupplyApply.getInstance().addToRequestQueue(stringRequest)
        } else {
            (activity as Home).GuestPopUp()
        }
    }

}
